// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** An interstitial shown as a plain screen. */
public final class PAGInterstitialAd extends PAGAdBase {
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        MAIN.post(() -> {
            if (PAGSdk.context == null) listener.onError(-1, "Not initialized");
            else if (slotId == null || slotId.isEmpty()) listener.onError(NO_FILL, "No ad");
            else listener.onAdLoaded(new PAGInterstitialAd(slotId));
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * A click is never reported and the screen closes at once, unlike a Pangle interstitial, which
     * waits for the user.
     */
    public void show(Activity activity) {
        PAGInterstitialAdInteractionListener l = listener;
        showPlainScreen(activity, () -> {
            if (l != null) l.onAdShowed();
        }, () -> {
            if (l != null) l.onAdDismissed();
        });
    }
}
