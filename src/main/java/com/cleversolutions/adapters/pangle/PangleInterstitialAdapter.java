/*
 * Loads and shows a Pangle interstitial for one slot for the mediation layer. startLoad requests
 * the ad with this object as load listener. onAdLoaded keeps the ad in interstitialAd and tells
 * the base class, and onError goes to CollectionUtils.handleLoadError. performShow attaches this
 * object as interaction listener and shows the ad on getActivity(). isReady, getPangleAd and
 * getBiddingClient all depend on interstitialAd, which is null before a successful load and after
 * dispose.
 */
package com.cleversolutions.adapters.pangle;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.Map;

import util.CollectionUtils;

public final class PangleInterstitialAdapter extends MediationAgent
        implements PAGInterstitialAdLoadListener, PAGInterstitialAdInteractionListener,
        PangleAdHolder {

    public final String slotId;
    public PAGInterstitialAd interstitialAd;

    public PangleInterstitialAdapter(String slotId) {
        super();
        this.slotId = slotId;
    }

    @Override
    public final void startLoad() {
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(slotId, request, this);
    }

    @Override
    public final void performShow() {
        PAGInterstitialAd ad = interstitialAd;
        // Showing before a load completes, or after dispose, reports "Ad not ready" instead of
        // calling the SDK.
        if (ad == null) {
            reportError("Ad not ready");
        } else {
            // The interaction listener is attached here at show time, not when the ad loads as the
            // banner does.
            ad.setAdInteractionListener(this);
            ad.show(getActivity());
        }
    }

    @Override
    public final PangleAd getPangleAd() {
        return interstitialAd;
    }

    @Override
    public final PAGClientBidding getBiddingClient() {
        return interstitialAd;
    }

    @Override
    public final String getExtraInfo() {
        PangleAd ad = interstitialAd;
        Map<String, Object> info = ad != null ? ad.getMediaExtraInfo() : null;
        // Gives null unless the ad's extra info holds tag_id as a String.
        Object tagId = info != null ? info.get("tag_id") : null;
        return tagId instanceof String ? (String) tagId : null;
    }

    @Override
    public final String getVersionName() {
        String version = PAGSdk.getSDKVersion();
        return version;
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd ad) {
        if (ad == null) {
            // A success callback without an ad is reported with this message, and the field is
            // left unchanged.
            dispatchEvent("Loaded but instance is lost", 0, -1f);
        } else {
            interstitialAd = ad;
            onAdLoaded();
        }
    }

    @Override
    public final void onError(int code, String message) {
        CollectionUtils.handleLoadError(this, code, message);
    }

    @Override
    public final boolean isReady() {
        // The base check alone is not enough; a stored ad is also required, so this turns false
        // after dispose.
        return super.isReady() && interstitialAd != null;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Clearing the field makes later performShow calls report "Ad not ready".
        interstitialAd = null;
    }
}
