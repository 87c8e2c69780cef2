// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.util.Log;

/** Log. */
public final class c9_2 {
    private c9_2() {
    }

    public static void a(String message) {
        Log.d("MyTarget", message);
    }

    public static void c(String message) {
        Log.d("MyTarget", message);
    }
}
