// Stand-in for Firebase's component runtime (firebase-common), which is not served here.
package inject;

/** Gives a value when asked. */
public interface ValueProvider {
    Object get();
}
