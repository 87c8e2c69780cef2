// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

public class y8_2 {
    public static void a(y8_2 loader, String url, Context context) {
    }
}
