// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vungle.warren.ui.d_2;
import com.vungle.warren.ui.e_2;

/** Opens urls. */
public final class i_2 {
    private i_2() {
    }

    /** Opens the url in a viewer; false when nothing can open it. */
    public static boolean g(String placement, String url, Context context, e_2 eventListener, boolean inApp, d_2 callback) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | NullPointerException e) {
            return false;
        }
    }
}
