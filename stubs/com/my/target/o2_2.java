// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

public class o2_2 {
    public static void e(o2_2 loader, y4_2 tracker, Context context) {
    }
}
