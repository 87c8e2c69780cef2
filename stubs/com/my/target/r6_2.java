// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

public class r6_2 {
    public static void a(r6_2 loader, e6_2 tracker, Context context) {
    }
}
