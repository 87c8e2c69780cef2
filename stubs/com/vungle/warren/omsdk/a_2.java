// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.omsdk;

import android.content.Context;
import java.lang.ref.WeakReference;

/** Activates Open Measurement with the app context it holds weakly. */
public class a_2 {
    public final WeakReference b;

    public a_2(Context context) {
        this.b = new WeakReference(context);
    }
}
