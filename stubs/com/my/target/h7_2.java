// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.view.View;

public class h7_2 {
    public static void b(h7_2 view, View clicked) {
    }

    public static void c(h7_2 view, View clicked) {
    }
}
