/*
 * Drives IronSource's interstitial or manual rewarded video through FullscreenAgent, picking the
 * format from kind. startLoad clears the old AdInfo, registers this object as IronSource's
 * listener for that format and requests a load. performShow checks readiness, sets IronSource's
 * activity from the show context when that context is an Activity, subscribes to impression data
 * and then shows.
 */
package com.cleversolutions.adapters.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource interstitial (0) or manually loaded rewarded video (other) agent.
 */
public final class ManualFullscreenAgent extends FullscreenAgent {
    /**
     * 0 selects interstitial; any other value selects rewarded video.
     */
    public final int kind;

    public ManualFullscreenAgent(int kind) {
        this.kind = kind;
    }

    @Override
    public final void startLoad() {
        switch (kind) {
            case 0:
                adInfo = null;
                // Setting the listener on each load replaces whatever listener IronSource held, so
                // this format's callbacks come to this agent.
                IronSource.setLevelPlayInterstitialListener(this);
                IronSource.loadInterstitial();
                return;
            default:
                adInfo = null;
                IronSource.setLevelPlayRewardedVideoManualListener(this);
                IronSource.loadRewardedVideo();
                return;
        }
    }

    @Override
    public final void performShow() {
        int kind = this.kind;
        Activity activity = null;
        switch (kind) {
            case 0:
                if (IronSource.isInterstitialReady()) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity != null) {
                        ContextProvider.getInstance().updateActivity(activity);
                    }
                    // Subscribes just before showing; FullscreenAgent removes the subscription on
                    // close or show failure.
                    IronSource.addImpressionDataListener(this);
                    IronSource.showInterstitial();
                } else {
                    // A show without a ready ad reports an error and does not start a load.
                    reportError("Ad not ready");
                }
                return;
            default:
                if (IronSource.isRewardedVideoAvailable()) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity != null) {
                        ContextProvider.getInstance().updateActivity(activity);
                    }
                    IronSource.addImpressionDataListener(this);
                    IronSource.showRewardedVideo();
                } else {
                    reportError("Ad not ready");
                }
                return;
        }
    }
}
