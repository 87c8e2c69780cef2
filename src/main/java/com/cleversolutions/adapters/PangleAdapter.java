/*
 * Starts the Pangle SDK and builds waterfall agents and bidders. prepareSettings fills in the app
 * id only when none is set. initMain builds a configuration that carries it and starts the SDK
 * with this object as init callback, and success or fail then reports the outcome. Waterfall slots
 * come from fixed keys; bidding slots come from the field that getRemoteField names for the ad
 * type and size.
 */
package com.cleversolutions.adapters;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.cleversolutions.adapters.pangle.PangleBannerAdapter;
import com.cleversolutions.adapters.pangle.PangleBiddingAdapter;
import com.cleversolutions.adapters.pangle.PangleInterstitialAdapter;
import com.cleversolutions.adapters.pangle.PangleRewardedAdapter;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;

import org.json.JSONException;

/**
 * Pangle network. Settings: "AppID", the waterfall slots "banner", "inter" and "reward", and the
 * bidding slots named by getRemoteField.
 */
public final class PangleAdapter extends MediationAdapter implements PAGSdk.PAGInitCallback {

    public PangleAdapter() {
        super("Pangle");
    }

    @Override
    public void initMain() {
        // The configuration carries only the app id; no privacy consent is set on it here.
        PAGConfig config = new PAGConfig.Builder().appId(getAppID()).build();
        PAGSdk.init(getContextService().requireApplication(), config, this);
    }

    @Override
    public String getVersionAndVerify() {
        return PAGSdk.getSDKVersion();
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        // An app id that is already set is kept, so only an empty one is taken from the settings.
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        // The requested size is not passed on, and a missing key yields an empty slot id.
        return new PangleBannerAdapter(info.getSettings().optString("banner"));
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        return new PangleInterstitialAdapter(info.getSettings().optString("inter"));
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        return new PangleRewardedAdapter(info.getSettings().optString("reward"));
    }

    /** Bids only where the settings name a bidding slot for the format. */
    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) throws JSONException {
        String field = getRemoteField(adType, adSize, true, true);
        String slotId = field == null ? "" : info.getSettings().optString(field);
        // A missing field or empty slot means no bidder for this format.
        return slotId.isEmpty() ? null : new PangleBiddingAdapter(adType, info, slotId);
    }

    @Override
    public void success() {
        onInitialized(true, "");
    }

    @Override
    public void fail(int code, String message) {
        // The numeric code is dropped; only the message reaches onInitialized.
        onInitialized(false, message);
    }
}
