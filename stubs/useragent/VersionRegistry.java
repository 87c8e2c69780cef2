// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package useragent;

import java.util.HashSet;
import java.util.Set;

/** The process-wide registry of library versions. */
public final class VersionRegistry {
    public static VersionRegistry instance;

    public final Set entries = new HashSet();

    public VersionRegistry(int unused) {
    }
}
