/*
 * Loads an IronSource banner for the mediation layer and relays its load, failure and impression
 * events. onPrepare creates a layout sized from sizeType, sets itself as listener, records the
 * layout in the shared AgentReporter.bannerRef and starts the load. onAdLoaded keeps the AdInfo
 * and subscribes to impression data. destroyBanner releases the layout only while it is still the
 * one in bannerRef, and both onPause and dispose call it. Because of the shared reference, an
 * agent preparing while another referenced layout is still reachable is refused with "Instance
 * already used".
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class BannerAgent extends ViewAgent implements LevelPlayBannerListener, AdInfoSource,
        ImpressionDataListener {
    /**
     * Created by onPrepare and returned by getView; it is null before preparation and after
     * dispose.
     */
    public IronSourceBannerLayout bannerView;
    /**
     * Load result whose auction id getExtraInfo reports; onAdLoaded sets it, and onPrepare and
     * dispose clear it.
     */
    public AdInfo adInfo;
    /**
     * Network settings supplied through setNetInfo; without them, the network name and placement
     * fall back to defaults.
     */
    public NetInfo netInfo;

    @Override
    public final AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public final void setNetInfo(NetInfo netInfo) {
        this.netInfo = netInfo;
    }

    public BannerAgent() {
        super(true);
        reported = true;
    }

    @Override
    public final void onPrepare() {
        // Cleared first so getExtraInfo returns null until a new load succeeds, including when this
        // request is refused at once.
        adInfo = null;
        // Only one IronSource banner layout may be alive at a time.
        Reference bannerRef = AgentReporter.bannerRef;
        // A null reference counts as free, and so does a weak reference whose layout has been
        // collected.
        if ((bannerRef != null ? (IronSourceBannerLayout) bannerRef.get() : null) != null) {
            // The refusal creates no layout and leaves bannerRef pointing at the other agent's
            // layout.
            dispatchEvent("Instance already used", 0, 5.0F);
            return;
        }
        Activity activity = getActivity();
        int sizeId = this.sizeType;
        // sizeId 1 gives RECTANGLE, 2 gives LARGE, and any other value gives BANNER.
        IronSourceBannerLayout layout = IronSource.createBanner(activity,
                sizeId != 1 ? sizeId != 2 ? ISBannerSize.BANNER : ISBannerSize.LARGE : ISBannerSize.RECTANGLE);
        layout.setLayoutParams(createLayoutParams());
        layout.setLevelPlayBannerListener(this);
        // Stored as a weak reference, so the slot frees itself once the layout is unreachable,
        // even if destroyBanner never runs.
        AgentReporter.bannerRef = new WeakReference<>(layout);
        IronSource.loadBanner(layout);
        bannerView = layout;
    }

    @Override
    public final View getView() {
        return bannerView;
    }

    public final void destroyBanner() {
        IronSourceBannerLayout bannerView = this.bannerView;
        if (bannerView != null) {
            Reference bannerRef = AgentReporter.bannerRef;
            // The identity check stops this agent from tearing down a layout that another agent
            // has since placed in bannerRef.
            if (Intrinsics.areEqual(bannerRef != null ? (IronSourceBannerLayout) bannerRef.get() : null, bannerView)) {
                AgentReporter.bannerRef = null;
                // Removes the impression subscription that onAdLoaded added.
                IronSource.removeImpressionDataListener(this);
                // Skips destroyBanner for a layout that IronSource already reports as destroyed.
                if (!bannerView.isDestroyed()) {
                    IronSource.destroyBanner(bannerView);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        // The banner is destroyed on pause rather than kept for a resume, and the event is
        // dispatched only after that.
        destroyBanner();
        dispatchEvent("Impression done", 1001, 0.0F);
    }

    @Override
    public final String getNetworkName() {
        NetInfo netInfo = this.netInfo;
        String networkKey;
        // Prefers the configured identifier; a missing config or a null identifier falls back to
        // the base class name.
        if (netInfo != null) {
            networkKey = ((NetworkConfig) netInfo).getIdentifier();
            if (networkKey != null) {
                return networkKey;
            }
        }
        networkKey = super.getNetworkName();
        return networkKey;
    }

    @Override
    public final String getExtraInfo() {
        AdInfo adInfo = this.adInfo;
        return adInfo != null ? adInfo.getAuctionId() : null;
    }

    @Override
    public final String getPlacementId() {
        NetInfo netInfo = this.netInfo;
        // Returns the configured network name, or "IronSource" when there is no config or no name.
        if (netInfo != null) {
            String networkName = ((NetworkConfig) netInfo).getNetwork();
            if (networkName != null) {
                return networkName;
            }
        }
        return "IronSource";
    }

    @Override
    public final String getVersionName() {
        String sdkVersion = IronSourceUtils.getSDKVersion();
        Intrinsics.checkNotNullExpressionValue(sdkVersion, "getSDKVersion()");
        return sdkVersion;
    }

    @Override
    public final void onAdLeftApplication(AdInfo adInfo) {
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        AgentReporter.reportLoadFailed(this, error);
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        this.adInfo = adInfo;
        // The impression subscription starts only after a load succeeds, and destroyBanner removes
        // it.
        IronSource.addImpressionDataListener(this);
        onAdLoaded();
    }

    @Override
    public final void onAdScreenDismissed(AdInfo adInfo) {
    }

    @Override
    public final void onAdScreenPresented(AdInfo adInfo) {
    }

    @Override
    public final void onImpressionSuccess(ImpressionData impressionData) {
        Intrinsics.checkNotNullParameter(impressionData, "ad");
        // The stored AdInfo goes with the impression; it is null once dispose has run.
        AgentReporter.reportImpression(this, impressionData, adInfo);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // destroyBanner must run before bannerView is nulled, because it reads that field.
        destroyBanner();
        bannerView = null;
        adInfo = null;
    }
}
