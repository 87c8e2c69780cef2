/*
 * Translates AdMob full-screen content events and paid events into calls on a target chosen by
 * kind: 0 a MediationAgent, 1 an InterstitialListenerWrapper, 2 a RewardedListenerWrapper, 3 an
 * InterstitialListenerForwarder and 4 a RewardedListenerForwarder. For kinds other than 0, each
 * method runs the base callback first and then calls the target's listener. Coverage differs by
 * event: show reaches kinds 1 to 4, clicks reach kinds 0, 3 and 4, and impression, show failure
 * and dismissal reach all five.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.play.core.assetpacks.MediationUtils;

import fullscreenforwarder.InterstitialListenerForwarder;
import fullscreenforwarder.RewardedListenerForwarder;
import fullscreenwrapper.InterstitialListenerWrapper;
import fullscreenwrapper.RewardedListenerWrapper;

public final class FullScreenEventForwarder extends FullScreenContentCallback implements OnPaidEventListener {
    /**
     * Fixed at construction. The cast in each method depends on target matching it.
     */
    public final int kind;
    public final Object target;

    public FullScreenEventForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * AdMobFullScreenAgent uses this constructor for both interstitial and rewarded ads, so the
     * agent path is always kind 0.
     */
    public FullScreenEventForwarder(MediationAgent agent) {
        this.kind = 0;
        this.target = agent;
    }


    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 1:
                super.onAdShowedFullScreenContent();
                ((InterstitialListenerWrapper) this.target).listener.onAdOpened();
                return;

            case 2:
                super.onAdShowedFullScreenContent();
                ((RewardedListenerWrapper)this.target).listener.onAdOpened();
                return;

            case 3:
                super.onAdShowedFullScreenContent();
                ((InterstitialListenerForwarder)this.target).listener.onAdOpened();
                return;

            case 4:
                super.onAdShowedFullScreenContent();
                ((RewardedListenerForwarder)this.target).listener.onAdOpened();
                return;

            default:
                // Kind 0 gets no call here. The agent learns the ad was shown through onAdShown in
                // onAdImpression.
                super.onAdShowedFullScreenContent();
                return;
        }
    }


    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0:
                ((MediationAgent) this.target).onAdShown();
                return;

            case 1:
                super.onAdImpression();
                ((InterstitialListenerWrapper)this.target).listener.onAdImpression();
                return;

            case 2:
                super.onAdImpression();
                ((RewardedListenerWrapper)this.target).listener.onAdImpression();
                return;

            case 3:
                super.onAdImpression();
                ((InterstitialListenerForwarder)this.target).listener.onAdImpression();
                return;
            default:
                super.onAdImpression();
                ((RewardedListenerForwarder)this.target).listener.onAdImpression();
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "p0");
                // The agent's error text is the whole error string, not just the message.
                String message = error.toString();
                Intrinsics.checkNotNullExpressionValue(message, "p0.toString()");
                ((MediationAgent) this.target).reportError(message);
                return;

            case 1:
                super.onAdFailedToShowFullScreenContent(error);
                ((InterstitialListenerWrapper)this.target).listener.onAdFailedToShow(error.getCode(), error.toString());
                return;

            case 2:
                super.onAdFailedToShowFullScreenContent(error);
                ((RewardedListenerWrapper)this.target).listener.onAdFailedToShow(error.getCode(), error.toString());
                return;

            case 3:
                super.onAdFailedToShowFullScreenContent(error);
                ((InterstitialListenerForwarder)this.target).listener.onAdFailedToShow(error.getCode(), error.toString());
                return;
            default:
                super.onAdFailedToShowFullScreenContent(error);
                ((RewardedListenerForwarder)this.target).listener.onAdFailedToShow(error.getCode(), error.toString());
                return;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                ((MediationAgent) this.target).scheduleClose();
                return;

            case 1:
                super.onAdDismissedFullScreenContent();
                ((InterstitialListenerWrapper)this.target).listener.onAdClosed();
                return;

            case 2:
                super.onAdDismissedFullScreenContent();
                ((RewardedListenerWrapper)this.target).listener.onAdClosed();
                return;

            case 3:
                super.onAdDismissedFullScreenContent();
                ((InterstitialListenerForwarder)this.target).listener.onAdClosed();
                return;

            default:
                super.onAdDismissedFullScreenContent();
                ((RewardedListenerForwarder)this.target).listener.onAdClosed();
                return;
        }
    }

    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 0:
                ((MediationAgent) this.target).onAdClicked();
                return;

            case 3:
                super.onAdClicked();
                ((InterstitialListenerForwarder)this.target).listener.onAdClicked();
                return;

            case 4:
                super.onAdClicked();
                ((RewardedListenerForwarder)this.target).listener.onAdClicked();
                return;

            default:
                // Kinds 1 and 2 land here, so the wrapper listeners get no click call.
                super.onAdClicked();
                return;
        }
    }


    @Override
    public void onPaidEvent(AdValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Revenue goes through MediationUtils with target cast to MediationAgent, which is what
        // the kind 0 constructor stores.
        MediationUtils.reportAdMobRevenue((MediationAgent) this.target, value);
    }
}
