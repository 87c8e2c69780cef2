// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package useragent;

import java.util.Set;

/** Builds the user agent from the registered library versions. */
public final class UserAgentPublisher {
    public final Set versions;
    public final VersionRegistry registry;

    public UserAgentPublisher(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
