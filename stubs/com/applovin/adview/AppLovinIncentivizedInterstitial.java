// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

/** Rewarded ad: loads a plain ad (no fill for an empty zone id), shows it and verifies the reward. */
public final class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd loaded;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(null, sdk);
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAdLoadListener keep = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loaded = ad;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        };
        if (zoneId == null) sdk.getAdService().loadNextAd(null, keep);
        else sdk.getAdService().loadNextAdForZoneId(zoneId, keep);
    }

    public boolean isAdReadyToDisplay() {
        return loaded != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener, Object playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd ad = loaded;
        loaded = null;
        // Unlike the AppLovin SDK, which plays the loaded ad and checks the reward with its
        // servers, this stub shows a plain screen and reports the reward verified, with an empty
        // response map, once it is displayed; the playback and click listeners are ignored.
        AppLovinSdk.showPlainScreen(context, () -> {
            displayListener.adDisplayed(ad);
            rewardListener.userRewardVerified(ad, new HashMap<>());
        }, () -> displayListener.adHidden(ad));
    }
}
