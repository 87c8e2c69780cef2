// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    /**
     * Shows a plain full-screen view over the activity, reports shown, sends the paid event, runs
     * onShown (the reward), then closes it and reports dismissed. A tap on the view is a click.
     */
    public static void showPlainScreen(Activity activity, FullScreenContentCallback callback,
                                       OnPaidEventListener paidListener, Runnable onShown) {
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (callback != null) callback.onAdClicked();
        });
        screen.setContentView(view);
        screen.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        screen.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        AdValue.pay(paidListener);
        if (onShown != null) onShown.run();
        // The screen closes on the next main-loop pass without user action, whereas a real ad
        // stays up until the user closes it.
        new Handler(Looper.getMainLooper()).post(screen::dismiss);
    }
}
