// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** The stand-in's full-screen show: a plain screen over the resumed activity, closed right away. */
public final class PlainScreen {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A shown ad's impression data: the app's request gives no price, so no revenue is known. */
    public static final ImpressionData IMPRESSION = () -> "{}";
    private static Activity current;
    private static boolean tracking;

    private PlainScreen() {
    }

    /** Follows the resumed activity of the context's application. */
    public static void track(Context context) {
        if (context instanceof Activity) current = (Activity) context;
        if (tracking) return;
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity a, Bundle b) {
                    }

                    public void onActivityStarted(Activity a) {
                    }

                    public void onActivityResumed(Activity a) {
                        current = a;
                    }

                    public void onActivityPaused(Activity a) {
                    }

                    public void onActivityStopped(Activity a) {
                    }

                    public void onActivitySaveInstanceState(Activity a, Bundle b) {
                    }

                    public void onActivityDestroyed(Activity a) {
                        if (current == a) current = null;
                    }
                });
    }

    /** Runs shown, then closed once the screen goes away (at once when no activity is known). */
    public static void show(Runnable shown, Runnable closed) {
        Activity activity = current;
        if (activity == null) {
            shown.run();
            MAIN.post(closed);
            return;
        }
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(activity));
        screen.setOnDismissListener(d -> closed.run());
        screen.show();
        shown.run();
        MAIN.post(screen::dismiss);
    }
}
