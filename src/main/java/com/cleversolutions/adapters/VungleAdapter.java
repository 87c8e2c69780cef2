/*
 * Connects the mediation to the Vungle SDK for banner, interstitial and rewarded ads, and for
 * bidding. prepareSettings fills the app id, publisher id and endpoint id from the network's
 * settings. initMain then starts the SDK with that app id, so the settings must be read first. The
 * adapter is its own SDK init callback: onSuccess and onError turn the SDK's outcome into
 * onInitialized. Each init method reads one placement key from the same settings and wraps it in
 * an agent.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.ironsource.IronSourceBidAgent;
import com.cleversolutions.adapters.vungle.VungleBannerAd;
import com.cleversolutions.adapters.vungle.VungleInterstitialAd;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.json.JSONException;

/**
 * Vungle network. Settings: "AppID", "PublisherID", "EndPointID", the waterfall placements
 * "banner", "inter" and "reward", and the bidding placements named by getRemoteField.
 */
public final class VungleAdapter extends MediationAdapter implements InitCallback {

    /**
     * Both start empty and stay empty when the settings lack the key, because optString returns ""
     * for a missing key.
     */
    private String publisherId = "";
    private String endPointId = "";

    public VungleAdapter() {
        super("Vungle");
    }

    @Override
    public void initMain() {
        Vungle.init(getAppID(), getContextService().requireApplication(), this);
    }

    @Override
    public String getVersionAndVerify() {
        return getRequiredVersion();
    }

    /** The SDK version the adapter is built for. */
    public String getRequiredVersion() {
        return "6.12.1";
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getEndPointId() {
        return endPointId;
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        // An app id set earlier wins; the settings only fill one that is still empty.
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
        publisherId = info.getSettings().optString("PublisherID");
        endPointId = info.getSettings().optString("EndPointID");
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        // The requested size is not used, and a missing "banner" key gives an empty placement.
        return new VungleBannerAd(info.getSettings().optString("banner"), null);
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        return new VungleInterstitialAd(info.getSettings().optString("inter"), null);
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        // Rewarded ads use the interstitial agent class; only the "reward" placement tells them
        // apart.
        return new VungleInterstitialAd(info.getSettings().optString("reward"), null);
    }

    /** Bids only where the settings name a bidding placement for the format. */
    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) throws JSONException {
        String field = getRemoteField(adType, adSize, true, true);
        // Example: no remote field gives "", and so does a field that is absent from the settings.
        // Both make the method return null, so no bid agent is created.
        String placement = field == null ? "" : info.getSettings().optString(field);
        return placement.isEmpty() ? null : new IronSourceBidAgent(adType, info, placement, this);
    }

    @Override
    public void onSuccess() {
        onInitialized(true, "");
    }

    @Override
    public void onError(VungleException exception) {
        // Success passes an empty message; failure passes the exception's localized text.
        onInitialized(false, exception.getLocalizedMessage());
    }

    @Override
    public void onAutoCacheAdAvailable(String placement) {
    }
}
