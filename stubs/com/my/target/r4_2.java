// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A loaded interstitial: ready once prepared, shown as a plain screen. */
public class r4_2 implements x1_2 {
    protected x1_2.a_2 listener;
    protected x1_2.b rewardListener;

    protected r4_2(x1_2.a_2 listener) {
        this.listener = listener;
    }

    public static r4_2 a(o4_2 banner, j_2 adConfig, y4_2.a_2 metricFactory, x1_2.a_2 listener) {
        return new r4_2(listener);
    }

    /** Prepares the ad and reports it loaded. */
    public void b(Context context) {
        l_2.MAIN.post(() -> {
            if (listener != null) listener.onLoad();
        });
    }

    @Override
    public void a(x1_2.b rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void a(Context context) {
        x1_2.a_2 l = listener;
        if (l == null) return;
        Dialog screen = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(context));
        screen.setOnDismissListener(d -> l.onDismiss());
        screen.show();
        l.onStartDisplaying();
        l.onDisplay();
        completed();
        l.onVideoCompleted();
        l_2.MAIN.post(screen::dismiss);
    }

    /** Called when the ad has played to its end. */
    protected void completed() {
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
