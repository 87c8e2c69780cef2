/*
 * Wraps one type name in a holder that the constructor sets once.
 */
package schema;

/** The type that the values of a template field have, by name. */
public final class TypeSpec {
    public final String name;

    public TypeSpec(String name) {
        this.name = name;
    }
}
