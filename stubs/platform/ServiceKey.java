// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package platform;

import v4.ComponentKey;

/** Names a set dependency by its type. */
public final class ServiceKey {
    public static ComponentKey of(Class type) {
        return ComponentKey.of(type);
    }
}
