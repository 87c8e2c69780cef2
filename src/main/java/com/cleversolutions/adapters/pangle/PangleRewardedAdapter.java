/*
 * Loads and shows a Pangle rewarded ad for one slot for the mediation layer. startLoad requests
 * the ad with this object as load listener. onAdLoaded stores the ad in rewardedAd and tells the
 * base class, and onError is passed to CollectionUtils.handleLoadError. performShow registers this
 * object for interaction callbacks and shows the ad on getActivity(). Readiness, the PangleAd view
 * and the bidding client all read rewardedAd, which is null until a load succeeds and again after
 * dispose.
 */
package com.cleversolutions.adapters.pangle;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.Map;

import util.CollectionUtils;

public final class PangleRewardedAdapter extends MediationAgent
        implements PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener,
        PangleAdHolder {

    public final String slotId;
    public PAGRewardedAd rewardedAd;

    public PangleRewardedAdapter(String slotId) {
        super();
        this.slotId = slotId;
    }

    @Override
    public final void startLoad() {
        PAGRewardedRequest request = new PAGRewardedRequest();
        PAGRewardedAd.loadAd(slotId, request, this);
    }

    @Override
    public final void performShow() {
        PAGRewardedAd ad = rewardedAd;
        // With no stored ad, such as before loading or after dispose, the error is reported and
        // nothing is shown.
        if (ad == null) {
            reportError("Ad not ready");
        } else {
            // Interaction callbacks are hooked up only when the ad is shown, not when it loads.
            ad.setAdInteractionListener(this);
            ad.show(getActivity());
        }
    }

    @Override
    public final PangleAd getPangleAd() {
        return rewardedAd;
    }

    @Override
    public final PAGClientBidding getBiddingClient() {
        return rewardedAd;
    }

    @Override
    public final String getExtraInfo() {
        PangleAd ad = rewardedAd;
        Map<String, Object> info = ad != null ? ad.getMediaExtraInfo() : null;
        Object tagId = info != null ? info.get("tag_id") : null;
        // Returns tag_id from the extra info only when it is a String; in every other case the
        // result is null.
        return tagId instanceof String ? (String) tagId : null;
    }

    @Override
    public final String getVersionName() {
        String version = PAGSdk.getSDKVersion();
        return version;
    }

    @Override
    public final void onAdLoaded(PAGRewardedAd ad) {
        if (ad == null) {
            // A success callback with a null ad is reported through dispatchEvent and rewardedAd
            // is not set.
            dispatchEvent("Loaded but instance is lost", 0, -1f);
        } else {
            rewardedAd = ad;
            onAdLoaded();
        }
    }

    @Override
    public final void onError(int code, String message) {
        CollectionUtils.handleLoadError(this, code, message);
    }

    @Override
    public final boolean isReady() {
        // Requires both the base readiness and a stored rewarded ad.
        return super.isReady() && rewardedAd != null;
    }

    @Override
    public final void onUserEarnedRewardFail(int code, String message) {
    }

    @Override
    public final void dispose() {
        super.dispose();
        // After this, performShow reports "Ad not ready" and isReady returns false.
        rewardedAd = null;
    }
}
