/*
 * Adapts AdMob banner AdListener callbacks to one of three targets picked by kind: 0 sends them to
 * an AdMobBannerAgent, 1 to a BannerListenerWrapper's listener and 2 to a
 * BannerListenerForwarder's listener. Each callback switches on kind and casts target, so the
 * object given to the constructor must match its kind or the cast throws ClassCastException. Not
 * every event reaches every kind, and combinations that are not handled fall through to the base
 * AdListener methods.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import adload.LoadListener;
import bannerforwarder.BannerListenerForwarder;
import bannerwrapper.BannerListenerWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.assetpacks.MediationUtils;

public final class AdListenerAdapter extends AdListener {
    /**
     * Fixed at construction, because both fields are final; every method reads it to choose the
     * cast applied to target.
     */
    public final int kind;
    public final Object target;

    public AdListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                ((AdMobBannerAgent)this.target).onAdLoaded();
                return;
            case 1:
                BannerListenerWrapper wrapper = (BannerListenerWrapper)this.target;
                wrapper.listener.onAdLoaded();
                // The optional loadListener is notified only after the wrapped listener, and only
                // when one was set.
                LoadListener wrapperLoadListener = wrapper.loadListener;
                if (wrapperLoadListener != null) {
                    wrapperLoadListener.onAdLoaded();
                }

                return;
            default:
                // Here any kind other than 0 or 1 is treated as a forwarder. onAdClosed and
                // onAdOpened route only kind 2 to the forwarder.
                final BannerListenerForwarder forwarder = (BannerListenerForwarder)this.target;
                forwarder.listener.onAdLoaded();
                LoadListener forwarderLoadListener = forwarder.loadListener;
                if (forwarderLoadListener != null) {
                    forwarderLoadListener.onAdLoaded();
                }

                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                ((AdMobBannerAgent)this.target).onAdClicked();
                return;
            case 1:
                ((BannerListenerWrapper)this.target).listener.onAdClicked();
                return;
            default:
                ((BannerListenerForwarder)this.target).listener.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 1:
                ((BannerListenerWrapper)this.target).listener.onAdClosed();
                return;
            case 2:
                ((BannerListenerForwarder)this.target).listener.onAdClosed();
                return;
            // Kind 0 lands here, so the banner agent gets no call for close or open events.
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.kind) {
            case 1:
                ((BannerListenerWrapper)this.target).listener.onAdOpened();
                return;
            case 2:
                ((BannerListenerForwarder)this.target).listener.onAdOpened();
                return;
            default:
                super.onAdOpened();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                MediationUtils.reportAdMobLoadError((AdMobBannerAgent)this.target, error);
                return;
            case 2:
                BannerListenerForwarder forwarder = (BannerListenerForwarder)this.target;
                // The forwarder's listener receives only the numeric code and the error's string
                // form. Kind 1 falls to the default branch, so a wrapper gets no failure call from
                // this adapter.
                forwarder.listener.onAdFailedToLoad(error.getCode(), error.toString());
                return;
            default:
                super.onAdFailedToLoad(error);
                return;
        }
    }
}
