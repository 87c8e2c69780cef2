// Stand-in for Open Measurement for Vungle (com.iab.omid.library.vungle), which is not served here.
package com.iab.omid.library.vungle;

import android.content.Context;

/** Open Measurement activation state. */
public final class Omid {
    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void activate(Context context) {
        active = true;
    }
}
