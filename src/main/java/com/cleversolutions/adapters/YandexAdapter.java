/*
 * Connects the mediation to the Yandex Mobile Ads SDK. initMain starts the SDK with the
 * application, and its completion callback reports success. Each init method reads one ad unit key
 * from the network settings and wraps it in an agent.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.unity.BannerNetworkAd;
import com.cleversolutions.adapters.yandex.InterstitialAdapter;
import com.cleversolutions.adapters.yandex.RewardedAdapter;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.yandex.mobile.ads.common.MobileAds;

import org.json.JSONException;

/**
 * Yandex Mobile Ads network. Settings: the ad units "banner", "inter" and "reward". Banners load
 * through BannerNetworkAd format 1.
 */
public final class YandexAdapter extends MediationAdapter {

    public YandexAdapter() {
        super("Yandex");
    }

    @Override
    public void initMain() {
        // The completion lambda has no failure path: it always reports success with an empty
        // message.
        MobileAds.initialize(getContextService().requireApplication(), () -> onInitialized(true, ""));
    }

    @Override
    public String getVersionAndVerify() {
        return MobileAds.getLibraryVersion();
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        // The requested size is not used, and a missing "banner" key gives an empty ad unit.
        return new BannerNetworkAd(info.getSettings().optString("banner"), 1);
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        return new InterstitialAdapter(info.getSettings().optString("inter"));
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        return new RewardedAdapter(info.getSettings().optString("reward"));
    }
}
