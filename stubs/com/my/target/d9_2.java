// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen metrics. */
public final class d9_2 {
    private d9_2() {
    }

    public static float a() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static Point b(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
