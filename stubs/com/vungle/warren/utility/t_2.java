// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.utility;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Runs pending jobs every 30 seconds while there are any. */
public class t_2 {
    public final List e = new ArrayList();
    public final Handler g = new Handler(Looper.getMainLooper());
    public Runnable h;

    public void a() {
    }
}
