// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

/** Metrics of one load or impression; the stand-in sends none. */
public final class y4_2 {
    public static void a(y4_2 tracker, Context context) {
        tracker.b(context);
    }

    public void b() {
    }

    public void b(Context context) {
    }

    /** Makes trackers. */
    public static final class a_2 {
        public y4_2 a() {
            return new y4_2();
        }

        public y4_2 b() {
            return new y4_2();
        }
    }
}
