/*
 * Builds Google Mobile Ads agents from ad unit ids in the remote settings. initMain starts the SDK
 * with the application and this object as listener, and onInitializationComplete reports once the
 * SDK calls back. Each format's init method creates its agent with a fresh request builder, so no
 * two agents ever share a builder.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.admob.AdMobBannerAgent;
import com.cleversolutions.adapters.admob.AdMobFullScreenAgent;
import com.cleversolutions.adapters.admob.AppOpenAdAgent;
import com.cleversolutions.ads.AdManager;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.mediation.AppOpenAdAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.json.JSONException;

/**
 * Google Mobile Ads network. Settings: the ad units "banner", "inter" and "reward"; the app-open ad
 * unit comes from the manager's settings.
 */
public final class AdMobAdapter extends MediationAdapter implements OnInitializationCompleteListener {

    public AdMobAdapter() {
        super("AdMob");
    }

    @Override
    public void initMain() {
        MobileAds.initialize(getContextService().requireApplication(), this);
    }

    @Override
    public String getVersionAndVerify() {
        return "22.1.0";
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        // The requested size is not passed on, and a missing banner key yields an empty unit id.
        return new AdMobBannerAgent(info.getSettings().optString("banner"), new AdRequest.Builder());
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        // The last argument is 0 here and 1 in initRewarded, so both formats share one agent
        // class.
        return new AdMobFullScreenAgent(info.getSettings().optString("inter"), new AdRequest.Builder(), 0);
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        return new AdMobFullScreenAgent(info.getSettings().optString("reward"), new AdRequest.Builder(), 1);
    }

    @Override
    public AppOpenAdAdapter initAppOpenAd(String settings, AdManager manager) {
        // The settings string from the manager reaches the agent unchanged; the manager itself is
        // not used.
        return new AppOpenAdAgent(settings, new AdRequest.Builder());
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is not read, so initialization is always reported as successful with an empty
        // message.
        onInitialized(true, "");
    }
}
