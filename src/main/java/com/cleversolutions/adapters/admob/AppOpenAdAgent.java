/*
 * Holds one AdMob app open ad for the mediation layer. loadAd stores a listener and starts
 * AppOpenAd.load with an AppOpenLoadCallback. On success that callback fills appOpenAd and
 * responseId; on failure it clears appOpenAd. isReady reports whether an ad is held, and show
 * attaches a FullScreenCallbackAdapter and displays the ad.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.mediation.AppOpenAdAdapter;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vungle.warren.AppOpenLoadListener;

public final class AppOpenAdAgent extends BaseAgent implements AppOpenAdAdapter {
    public static final int STABLE = 0;

    public final String adUnit;
    public final AdRequest.Builder requestBuilder;
    /**
     * Set by the load callback from the loaded ad's response info and returned by getExtraInfo.
     */
    public String responseId;
    public double price;
    /**
     * Null until a load succeeds, and null again after a failed load. Both isReady and show depend
     * on it.
     */
    public AppOpenAd appOpenAd;
    public AppOpenLoadListener loadListener;

    public AppOpenAdAgent(String adUnit, AdRequest.Builder requestBuilder) {
        super(new NetworkConfig("AdMob", null, 14));
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        this.adUnit = adUnit;
        this.requestBuilder = requestBuilder;
        this.retryCount = 2;
    }

    @Override
    public final String getExtraInfo() {
        return this.responseId;
    }

    @Override
    public final AdType getAdType() {
        return AdType.None;
    }

    @Override
    public final String getVersionName() {
        return "22.1.0";
    }

    public final double getPrice3() {
        return this.price;
    }

    @Override
    public final boolean isReady() {
        return this.appOpenAd != null;
    }

    /**
     * Shows the loaded ad; its events reach the callback through FullScreenCallbackAdapter.
     */
    @Override
    public final void show(Activity activity, AdCallback callback) {
        AppOpenAd ad = this.appOpenAd;
        if (ad == null) {
            // With no ad loaded, the caller is told through onShowFailed and nothing is thrown.
            callback.onShowFailed("Ad not ready");
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenCallbackAdapter(callback, this));
        ad.show(activity);
    }

    /**
     * loadListener is stored only for the length of this load. The callback notifies it and resets it
     * to null once the load succeeds or fails.
     */
    public final void loadAd(Context context, boolean landscape, AppOpenLoadListener loadListener) {
        this.loadListener = loadListener;
        AppOpenLoadCallback callback = new AppOpenLoadCallback(this);
        // A new AdRequest is built from the shared builder for each load.
        AdRequest request = this.requestBuilder.build();

        // Orientation 2 is landscape, 1 is portrait
        AppOpenAd.load(context, this.adUnit, request, landscape ? 2 : 1, callback);
    }
}
