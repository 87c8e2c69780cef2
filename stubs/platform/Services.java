// Stand-in for Firebase's component runtime (firebase-common), which is not served here.
package platform;

/** The platform's user-agent source. */
public interface Services {
    String getUserAgent();
}
