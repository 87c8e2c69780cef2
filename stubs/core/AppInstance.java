// Stand-in for Firebase's component runtime (firebase-common), which is not served here.
package core;

/** The app instance whose data a component keeps. */
public interface AppInstance {
    String getPersistenceKey();
}
