// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.widget.ProgressBar;

public class s5_2 {
    public static void a(s5_2 view, ProgressBar progress) {
    }
}
