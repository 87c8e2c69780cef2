/*
 * Wraps one value-kind name in a holder that the constructor sets once.
 */
package schema;

/** The kind of value a template field holds, by name. */
public final class ValueSpec {
    public final String name;

    public ValueSpec(String name) {
        this.name = name;
    }
}
