/*
 * Shared base for MAX fullscreen agents. It stores the loaded MaxAd and netInfo, derives the
 * network name, placement id and creative id, and turns MAX load, display-failure and revenue
 * callbacks into base agent calls. The network name and placement id come from netInfo cast to
 * NetworkConfig; the base name and unit.networkName are the fallbacks. Subclasses add the
 * format-specific parts.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.mediation.NetworkConfig;


public abstract class FullscreenAd extends MediationAgent implements
        MaxAdListener,
        AdapterCallbacks,
        MaxAdRevenueListener {

    public final AppLovinBid unit;

    /**
     * Set on load, reset to null on load failure.
     */
    public MaxAd maxAd;

    public NetInfo netInfo;

    public FullscreenAd(AppLovinBid unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
        this.reported = true;
    }

    @Override
    public final MaxAd getAd() {
        return maxAd;
    }

    @Override
    public final void setNetInfo(NetInfo netInfo) {
        this.netInfo = netInfo;
    }

    @Override
    public final String getNetworkName() {
        NetInfo config = this.netInfo;
        if (config != null) {
            // netInfo must be a NetworkConfig; any other NetInfo throws ClassCastException. A
            // null key falls back to the base name.
            String network = ((NetworkConfig) config).getIdentifier();
            if (network != null) {
                return network;
            }
        }
        return super.getNetworkName();
    }

    @Override
    public final String getPlacementId() {
        NetInfo config = this.netInfo;
        if (config != null) {
            // Uses the same NetworkConfig cast as getNetworkName; a null netInfo or a null value
            // falls back to unit.networkName.
            String placementId = ((NetworkConfig) config).getNetwork();
            if (placementId != null) {
                return placementId;
            }
        }
        return unit.networkName;
    }

    @Override
    public final String getExtraInfo() {
        MaxAd maxAd = this.maxAd;
        return maxAd != null ? maxAd.getCreativeId() : null;
    }

    @Override
    public final String getVersionName() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // The ad is cleared before the error is reported, so getAd returns null once the failure
        // is known.
        maxAd = null;
        AppLovinBid.reportMaxError(this, error);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Display failures go to reportError as "code : message", for example "5 : x"; a null
        // error gives "null : null".
        reportError((error != null ? Integer.valueOf(error.getCode()) : null)
                + " : " + (error != null ? error.getMessage() : null));
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // A null ad is ignored. A precision of "exact" becomes 1, and anything else becomes 0.
        if (ad != null) {
            // 1 when the revenue precision is exact
            int precision = Intrinsics.areEqual(ad.getRevenuePrecision(), "exact") ? 1 : 0;
            onRevenuePaid(ad.getRevenue(), precision);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // The ad is stored before onAdLoaded, so getAd and getExtraInfo already return it when the
        // base agent reacts.
        this.maxAd = ad;
        onAdLoaded();
    }

}
