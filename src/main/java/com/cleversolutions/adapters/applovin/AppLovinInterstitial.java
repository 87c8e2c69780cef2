/*
 * Loads and shows AppLovin interstitials as a MediationAgent. startLoad requests an ad, by
 * interstitial size when the zone id is empty and by zone otherwise. adReceived stores the ad and
 * reports the load, and performShow opens a new dialog that renders the stored ad. isReady depends
 * on that stored ad, and dispose clears it.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.mediation.MediationAgent;

public final class AppLovinInterstitial extends MediationAgent implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {

    public final String zoneId;
    public final AppLovinSdk sdk;
    /**
     * Set only by adReceived and cleared by dispose; isReady and performShow depend on it.
     */
    public AppLovinAd loadedAd;

    public AppLovinInterstitial(String zoneId, AppLovinSdk sdk) {
        super();
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    @Override
    public final void startLoad() {
        // zoneId must be non-null, because its length is read here.
        boolean isAutoLoad = this.zoneId.length() == 0;
        AppLovinSdk sdk = this.sdk;
        if (isAutoLoad) {
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
        } else {
            sdk.getAdService().loadNextAdForZoneId(this.zoneId, this);
        }
    }

    @Override
    public final void performShow() {
        Context context = getContext();
        // A new dialog is created for each show, with this object as click and display listener,
        // and it renders whatever loadedAd holds at that moment.
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(this.sdk, context);
        interstitialAdDialog.setAdClickListener(this);
        interstitialAdDialog.setAdDisplayListener(this);
        interstitialAdDialog.showAndRender(this.loadedAd);
    }

    @Override
    public final void adReceived(AppLovinAd ad) {
        this.loadedAd = ad;
        this.onAdLoaded();
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
        AppLovinHelper.reportLoadError(this, errorCode);
    }

    @Override
    public final String getExtraInfo() {
        AppLovinAd loadedAd = this.loadedAd;
        // Reports the loaded ad's id number, and falls back to the zone id before any ad arrives
        // or after dispose.
        if (loadedAd != null) {
            String id = Long.valueOf(loadedAd.getAdIdNumber()).toString();
            if (id != null) {
                return id;
            }
        }

        return this.zoneId;
    }

    @Override
    public final String getVersionName() {
        String version = AppLovinSdk.VERSION;
        Intrinsics.checkNotNullExpressionValue(version, "VERSION");
        return version;
    }

    @Override
    public final boolean isReady() {
        return super.isReady() && this.loadedAd != null;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Clearing the ad makes isReady false until the next load.
        this.loadedAd = null;
    }
}
