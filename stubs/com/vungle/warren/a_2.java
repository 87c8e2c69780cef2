// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

import android.app.Activity;

/** Holds the ad's activity. */
public final class a_2 {
    public final Activity c;

    public a_2(Activity activity) {
        this.c = activity;
    }
}
