// Stand-in for Firebase Remote Config (firebase-config), which is not served here: the configuration listener registry.
package q5;

/** The configuration listener registry. */
public class f_2 {
    public static int e;
}
