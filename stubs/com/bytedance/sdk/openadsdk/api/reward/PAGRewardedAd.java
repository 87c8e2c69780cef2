// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** A rewarded ad shown as a plain screen that earns the reward. */
public final class PAGRewardedAd extends PAGAdBase {
    private PAGRewardedAdInteractionListener listener;

    private PAGRewardedAd(String slotId) {
        super(slotId);
    }

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        MAIN.post(() -> {
            if (PAGSdk.context == null) listener.onError(-1, "Not initialized");
            else if (slotId == null || slotId.isEmpty()) listener.onError(NO_FILL, "No ad");
            else listener.onAdLoaded(new PAGRewardedAd(slotId));
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The reward is granted on every show, right after onAdShowed, unlike Pangle, which grants it
     * only once its reward condition is met.
     */
    public void show(Activity activity) {
        PAGRewardedAdInteractionListener l = listener;
        showPlainScreen(activity, () -> {
            if (l == null) return;
            l.onAdShowed();
            l.onUserEarnedReward(new PAGRewardItem());
        }, () -> {
            if (l != null) l.onAdDismissed();
        });
    }
}
