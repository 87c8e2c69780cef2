// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

public final class v5_2 {
    public static void a(String url, r7.b callback, Context context) {
    }

    public static void a(String url, r7.c_2 callback, Context context) {
    }
}
