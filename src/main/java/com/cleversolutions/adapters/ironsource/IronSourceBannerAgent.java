/*
 * Shows an IronSource demand-only banner through the ViewAgent contract. onPrepare picks the size,
 * creates the layout with this object as its listener and starts the load. The SDK then calls back
 * onBannerAdLoaded or onBannerAdLoadFailed. isLoaded records a successful load and guards onPause
 * and dispose, so the banner for placementId is destroyed at most once per load.
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.cleversolutions.ads.mediation.ViewAgent;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

public final class IronSourceBannerAgent extends ViewAgent implements ISDemandOnlyBannerListener {
    /**
     * Null until onPrepare runs and null again after dispose; getView returns it as the shown
     * view.
     */
    public ISDemandOnlyBannerLayout bannerLayout;
    /**
     * True only between a successful load callback and the next destroy; it is never set by
     * onPrepare itself.
     */
    public boolean isLoaded;
    public final String placementId;

    public IronSourceBannerAgent(String placementId) {
        super(true);
        this.placementId = placementId;
    }

    @Override
    public final View getView() {
        return this.bannerLayout;
    }

    @Override
    public final void onPrepare() {
        ISBannerSize bannerSize;
        // sizeType 1 gives RECTANGLE and 2 gives LARGE. Any other value falls back to BANNER.
        int sizeType = this.sizeType;
        if (sizeType != 1) {
            bannerSize = sizeType != 2 ? ISBannerSize.BANNER : ISBannerSize.LARGE;
        } else {
            bannerSize = ISBannerSize.RECTANGLE;
        }
        // The listener is attached before the load starts so the load callbacks reach this object;
        // the layout is stored only after the load call returns.
        ISDemandOnlyBannerLayout layout = IronSource.createBannerForDemandOnly(getActivity(), bannerSize);
        layout.setLayoutParams(createLayoutParams());
        layout.setBannerDemandOnlyListener(this);
        IronSource.loadISDemandOnlyBanner(layout.getActivity(), layout, this.placementId);
        this.bannerLayout = layout;
    }

    @Override
    public final void onBannerAdLoaded(String instanceId) {
        // The flag is set first, so from this point onPause or dispose will destroy this banner.
        this.isLoaded = true;
        onAdLoaded();
    }

    @Override
    public final void onBannerAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
        // Failures are handed to AgentReporter; isLoaded stays false, so nothing is destroyed
        // later for this attempt.
        AgentReporter.reportLoadFailed(this, ironSourceError);
    }

    @Override
    public final void onBannerAdShown(String instanceId) {
    }

    @Override
    public final void onBannerAdLeftApplication(String instanceId) {
    }

    @Override
    public final String getVersionName() {
        String sdkVersion = IronSourceUtils.getSDKVersion();
        // Throws if the SDK reports a null version instead of returning null.
        Intrinsics.checkNotNullExpressionValue(sdkVersion, "getSDKVersion()");
        return sdkVersion;
    }

    @Override
    public final void onPause() {
        if (this.isLoaded) {
            // Cleared before the destroy call, so a second pause, or a dispose after a pause, does
            // not destroy the same placement again.
            this.isLoaded = false;
            IronSource.destroyISDemandOnlyBanner(this.placementId);
        }
        // The event is sent on every pause, whether or not a banner was loaded.
        dispatchEvent("Impression done", 1001, 0.0f);
    }

    @Override
    public final void dispose() {
        // After dispose, getView returns null.
        super.dispose();
        if (this.isLoaded) {
            this.isLoaded = false;
            IronSource.destroyISDemandOnlyBanner(this.placementId);
        }
        this.bannerLayout = null;
    }
}
