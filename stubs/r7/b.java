// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package r7;

/** A request callback. */
public class b {
}
