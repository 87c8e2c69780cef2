/*
 * Wraps a Yandex Mobile Ads rewarded ad as a MediationAgent. onPrepare builds the ad on the
 * application context, registers this object as its listener, starts the load and keeps the ad in
 * the ad field. Listener callbacks report load errors and impressions through YandexAdHelper and
 * mark the reward. performShow shows only a loaded ad. On load failure or dispose, the held ad
 * goes to postResult and the field is cleared, and onResultReceived destroys any RewardedAd it
 * receives.
 */
package com.cleversolutions.adapters.yandex;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.YandexAdHelper;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public final class RewardedAdapter extends MediationAgent
        implements RewardedAdEventListener {

    public final String adUnitId;
    /**
     * Null until onPrepare runs, and null again after a load failure or dispose.
     */
    public RewardedAd ad;

    public RewardedAdapter(String adUnitId) {
        this.adUnitId = adUnitId;
        reported = true;
    }

    @Override
    public boolean isOfflineShowAllowed() {
        return false;
    }

    @Override
    public void onResultReceived(Object result) {
        if (result instanceof RewardedAd) {
            ((RewardedAd) result).destroy();
        }
    }

    @Override
    public void onPrepare() {
        // The ad is built on the application context from AdsRegistry.contextService, not on an
        // activity.
        RewardedAd ad = new RewardedAd(((ActivityHolder) AdsRegistry.contextService).requireApplication());
        ad.setAdUnitId(adUnitId);
        ad.setRewardedAdEventListener(this);
        ad.loadAd(YandexAdHelper.buildAdRequest(this));
        this.ad = ad;
    }

    @Override
    public void startLoad() {
        notifyLoading();
    }

    @Override
    public void performShow() {
        RewardedAd ad = this.ad;
        if (ad != null && ad.isLoaded()) {
            ad.show();
        } else {
            // A missing or still-loading ad is reported as an error instead of being shown.
            reportError("Ad not ready");
        }
    }

    @Override
    public String getExtraInfo() {
        return adUnitId;
    }

    @Override
    public String getVersionName() {
        String version = MobileAds.getLibraryVersion();
        return version;
    }

    @Override
    public void onAdFailedToLoad(final AdRequestError error) {
        // The failed ad is passed to postResult before the field is cleared, so isReady turns
        // false.
        postResult(this.ad);
        this.ad = null;
        YandexAdHelper.reportLoadError(this, error);
    }

    @Override
    public void onRewarded(Reward reward) {
        // The Reward's type and amount are not read; any reward callback simply marks the
        // impression as rewarded.
        markRewarded();
    }

    @Override
    public void onLeftApplication() {}
    @Override
    public void onReturnedToApplication() {}

    @Override
    public void onImpression(ImpressionData impressionData) {
        YandexAdHelper.reportImpression(this, impressionData);
    }

    @Override
    public boolean isReady() {
        // Requires only a non-null ad, not a finished load.
        return super.isReady() && ad != null;
    }

    @Override
    public void dispose() {
        super.dispose();
        postResult(this.ad);
        this.ad = null;
    }
}
