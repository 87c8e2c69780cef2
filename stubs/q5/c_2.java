// Stand-in for Firebase Remote Config (firebase-config), which is not served here: a fetched configuration.
package q5;

/** A fetched configuration. */
public class c_2 {
}
