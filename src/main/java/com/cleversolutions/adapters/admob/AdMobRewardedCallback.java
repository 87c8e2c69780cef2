/*
 * Routes AdMob rewarded-ad load results to one of several owners, chosen by kind. onAdLoaded
 * handles kind 0 itself and hands kinds 3 and 4 to onRewardedAdLoaded. onAdFailedToLoad forwards
 * errors for the same kinds. Any other kind falls back to the base RewardedAdLoadCallback.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.assetpacks.MediationUtils;

import handlers.RewardedAdHandler;
import listeners.AdLoadedListener;
import loaders.RewardedAdLoader;

/**
 * One callback type serves several owners. kind selects the cast of target: 0 is the rewarded
 * AdMobFullScreenAgent, 3 is RewardedAdHandler and 4 is RewardedAdLoader. A target of another
 * type fails with ClassCastException.
 */
public final class AdMobRewardedCallback extends RewardedAdLoadCallback {
    public final int kind;
    public final Object target;

    public AdMobRewardedCallback(Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        // Kind 0 stores the ad on the agent before calling onAdLoaded, so the agent already holds
        // the ad when it reports the load.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                AdMobFullScreenAgent agent = (AdMobFullScreenAgent) this.target;
                agent.loadedAd = ad;
                agent.onAdLoaded();
                break;
            case 3:
                this.onRewardedAdLoaded(ad);
                break;
            case 4:
                this.onRewardedAdLoaded(ad);
                break;
            default:
                super.onAdLoaded(ad);
                break;
        }
    }

    /**
     * Kind 3 targets a RewardedAdHandler, and every other kind is cast to RewardedAdLoader, so
     * this method is only reached for kinds 3 and 4. The listener hears of the load first. Then
     * the full-screen callback is attached and the ad is stored in adHolder. loadedListener, when
     * set, is notified last, with the ad already in place.
     */
    public final void onRewardedAdLoaded(RewardedAd ad) {
        switch (this.kind) {
            case 3:
                super.onAdLoaded(ad);
                RewardedAdHandler handler = (RewardedAdHandler) this.target;
                handler.listener.onAdLoaded();
                ad.setFullScreenContentCallback(handler.fullScreenCallback);
                handler.adHolder.ad = ad;
                AdLoadedListener loadedListener = handler.loadedListener;
                if (loadedListener != null) {
                    loadedListener.onAdLoaded();
                }

                break;
            default:
                super.onAdLoaded(ad);
                RewardedAdLoader loader = (RewardedAdLoader) this.target;
                loader.listener.onAdLoaded();
                ad.setFullScreenContentCallback(loader.fullScreenCallback);
                loader.adHolder.ad = ad;
                loadedListener = loader.loadedListener;
                if (loadedListener != null) {
                    loadedListener.onAdLoaded();
                }
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Kinds 3 and 4 give the listener the error's code and its full string form; kind 0
        // reports through MediationUtils instead.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                MediationUtils.reportAdMobLoadError((AdMobFullScreenAgent) this.target, error);
                break;
            case 3:
                super.onAdFailedToLoad(error);
                ((RewardedAdHandler) this.target).listener.onAdFailedToLoad(error.getCode(), error.toString());
                break;
            case 4:
                super.onAdFailedToLoad(error);
                ((RewardedAdLoader) this.target).listener.onAdFailedToLoad(error.getCode(), error.toString());
                break;
            default:
                super.onAdFailedToLoad(error);
        }

    }
}
