// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package k7;

import android.content.Context;

/** The SDK manager. */
public final class f_2 {
    private f_2() {
    }

    /** The bidder token; the stand-in has none. */
    public static String a(Context context) {
        return "";
    }
}
