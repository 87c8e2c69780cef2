// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.environment;

import android.content.res.Resources;

/** Device screen. */
public final class h_2 {
    private h_2() {
    }

    /** Screen width in pixels. */
    public static int m() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int n() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
