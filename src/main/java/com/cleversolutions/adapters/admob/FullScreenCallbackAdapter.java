/*
 * Adapts AdMob full-screen content events for one of two receivers, chosen by the constructor: an
 * AdCallback for an app open ad, or a MediationInterstitialListener that reports on an
 * AbstractAdViewAdapter. Dismiss and show events reach both kinds. A show failure reaches only the
 * AdCallback, carrying the AdMob error message; kind 1 falls through to the base method.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.AdCallback;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {

    // 0: forwards to an AdCallback, otherwise to a MediationInterstitialListener
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this is the AppOpenAdAgent handed to onShown. For kind 1 it is the listener
     * itself, so target and agent swap roles between the two kinds.
     */
    public final Object agent;

    public FullScreenCallbackAdapter(AdCallback adCallback, AppOpenAdAgent agent) {
        this.kind = 0;
        this.target = adCallback;
        this.agent = agent;
    }

    public FullScreenCallbackAdapter(AbstractAdViewAdapter target, MediationInterstitialListener listener) {
        this.kind = 1;
        this.target = target;
        this.agent = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                ((AdCallback)this.target).onClosed();
                return;
            default:
                ((MediationInterstitialListener)this.agent).onAdClosed((AbstractAdViewAdapter)this.target);
                return;
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "p0");
                AdCallback callback = (AdCallback)this.target;
                String message = error.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "p0.message");
                callback.onShowFailed(message);
                return;
            default:
                super.onAdFailedToShowFullScreenContent(error);
                return;
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                ((AdCallback)this.target).onShown((AppOpenAdAgent)this.agent);
                return;
            default:
                ((MediationInterstitialListener)this.agent).onAdOpened((AbstractAdViewAdapter)this.target);
                return;
        }
    }
}
