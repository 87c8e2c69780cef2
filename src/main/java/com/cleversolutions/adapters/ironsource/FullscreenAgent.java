/*
 * Base for IronSource full-screen agents, giving one listener object for interstitial and manual
 * rewarded callbacks. Subclasses start loads and shows. This class stores the AdInfo when an ad is
 * ready and when it opens, turns readiness into onAdLoaded and opening into onAdShown. On close or
 * show failure it drops the impression subscription before calling scheduleClose or reportError.
 * Network name, placement and auction id come from the NetInfo config and the AdInfo, with the
 * same fallbacks as BannerAgent.
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

public abstract class FullscreenAgent extends MediationAgent implements LevelPlayRewardedVideoManualListener,
        LevelPlayInterstitialListener, AdInfoSource, ImpressionDataListener {
    /**
     * Set by onAdReady and replaced by onAdOpened; subclasses clear it before each load.
     */
    public AdInfo adInfo;
    public NetInfo netInfo;

    @Override
    public final AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public final void setNetInfo(NetInfo netInfo) {
        this.netInfo = netInfo;
    }

    public FullscreenAgent() {
        reported = true;
    }

    @Override
    public final String getNetworkName() {
        NetInfo netInfo = this.netInfo;
        String networkKey;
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
    public final void onAdClosed(AdInfo adInfo) {
        IronSource.removeImpressionDataListener(this);
        scheduleClose();
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        // Maps the failure through the same AgentReporter helper that BannerAgent uses.
        AgentReporter.reportLoadFailed(this, error);
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
        // The AdInfo from opening replaces the one from loading, so impressions and getExtraInfo
        // use the shown ad's auction id.
        this.adInfo = adInfo;
        onAdShown();
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
        this.adInfo = adInfo;
        onAdLoaded();
    }

    @Override
    public final void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        // Removes the impression subscription that was added when the show began, just as
        // onAdClosed does.
        IronSource.removeImpressionDataListener(this);
        String errorMessage;
        if (error != null) {
            errorMessage = error.getErrorMessage();
        } else {
            errorMessage = null;
        }
        // A null error or a null message becomes "Empty error", so reportError always receives
        // text.
        if (errorMessage == null) {
            errorMessage = "Empty error";
        }
        reportError(errorMessage);
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
    }

    @Override
    public final void onImpressionSuccess(ImpressionData impressionData) {
        Intrinsics.checkNotNullParameter(impressionData, "data");
        // The impression carries the AdInfo stored by the latest ready or open callback.
        AgentReporter.reportImpression(this, impressionData, adInfo);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Cleared so getExtraInfo returns null after disposal.
        adInfo = null;
    }
}
