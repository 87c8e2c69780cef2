/*
 * Receives AdMob interstitial load results and hands them to a target chosen by kind: 0 an
 * AdMobFullScreenAgent, 1 an InterstitialListenerWrapper, any other kind an
 * InterstitialListenerForwarder. For kind 0, onAdLoaded stores the ad on the agent; otherwise it
 * delegates to onInterstitialLoaded. That method notifies the listener, attaches the target's
 * content callback, keeps the ad in the target's holder and then notifies the optional
 * loadListener. Failures go to MediationUtils for kind 0, or to the listener with the error code
 * and text for the other kinds.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import adload.LoadListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.assetpacks.MediationUtils;

import fullscreenforwarder.InterstitialListenerForwarder;
import fullscreenwrapper.InterstitialListenerWrapper;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final Object target;

    public InterstitialLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                // Load errors for the agent are reported through MediationUtils rather than passed
                // to a listener.
                MediationUtils.reportAdMobLoadError((AdMobFullScreenAgent) this.target, error);
                return;

            case 1:
                super.onAdFailedToLoad(error);
                ((InterstitialListenerWrapper) this.target).listener.onAdFailedToLoad(error.getCode(), error.toString());
                return;

            default:
                super.onAdFailedToLoad(error);
                ((InterstitialListenerForwarder) this.target).listener.onAdFailedToLoad(error.getCode(), error.toString());
                return;
        }
    }

    /**
     * Shared by kinds 1 and 2. The two branches differ only in the target type.
     */
    public final void onInterstitialLoaded(InterstitialAd ad) {
        switch (this.kind) {

            case 1: {
                final InterstitialListenerWrapper wrapper = (InterstitialListenerWrapper) this.target;
                super.onAdLoaded(ad);
                // The listener hears of the load before the ad is stored in adHolder, and
                // loadListener hears of it after.
                wrapper.listener.onAdLoaded();
                ad.setFullScreenContentCallback(wrapper.contentCallback);
                wrapper.adHolder.ad = ad;
                LoadListener loadListener = wrapper.loadListener;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
                return;
            }

            default: {
                final InterstitialListenerForwarder forwarder = (InterstitialListenerForwarder)this.target;
                super.onAdLoaded(ad);
                forwarder.listener.onAdLoaded();
                ad.setFullScreenContentCallback(forwarder.contentCallback);
                forwarder.adHolder.ad = ad;
                LoadListener loadListener = forwarder.loadListener;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
                return;
            }
        }
    }


    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdMobFullScreenAgent agent = (AdMobFullScreenAgent) this.target;
                // loadedAd is set before onAdLoaded, so isReady and performShow find the ad when
                // the agent reacts.
                agent.loadedAd = ad;
                agent.onAdLoaded();
                return;

            case 1:
                onInterstitialLoaded(ad);
                return;

            default:
                onInterstitialLoaded(ad);
                return;
        }
    }


}
