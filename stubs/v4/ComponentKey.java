// Stand-in for Firebase's component runtime (firebase-common), which is not served here.
package v4;

/** Names a dependency by its type. */
public final class ComponentKey {
    public final Class type;

    private ComponentKey(Class type) {
        this.type = type;
    }

    public static ComponentKey of(Class type) {
        return new ComponentKey(type);
    }
}
