/*
 * Starts Unity Ads and builds its agents. prepareSettings fills in the game id only when none is
 * set; initMain starts the SDK with it, the demo ad mode flag and this listener, and the two
 * callbacks report success or the SDK's message. Banners use BannerNetworkAd, and both full-screen
 * formats use DemandOnlyAgent.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.ironsource.DemandOnlyAgent;
import com.cleversolutions.adapters.unity.BannerNetworkAd;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import org.json.JSONException;

/**
 * Unity Ads network. Settings: "AppID" (the game id) and the placements "banner", "inter" and
 * "reward". Full-screen placements load through DemandOnlyAgent type 2.
 */
public final class UnityAdapter extends MediationAdapter implements IUnityAdsInitializationListener {

    public UnityAdapter() {
        super("Unity");
    }

    @Override
    public void initMain() {
        // isDemoAdMode is passed as the SDK's test mode argument.
        UnityAds.initialize(getContextService().requireApplication(), getAppID(), isDemoAdMode(), this);
    }

    @Override
    public String getVersionAndVerify() {
        return UnityAds.getVersion();
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        return new BannerNetworkAd(info.getSettings().optString("banner"), 0);
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        // Interstitial and rewarded differ only in the settings key, since both pass the same type
        // code.
        return new DemandOnlyAgent(info.getSettings().optString("inter"), 2);
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        return new DemandOnlyAgent(info.getSettings().optString("reward"), 2);
    }

    @Override
    public void onInitializationComplete() {
        onInitialized(true, "");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // The error value is dropped; only the message is reported.
        onInitialized(false, message);
    }
}
