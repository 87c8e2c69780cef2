/*
 * Wraps an AppLovin MAX banner view as a mediation view agent. startLoad builds a MaxAdView whose
 * format comes from sizeType, registers this object as its ad and revenue listener, turns off
 * refresh and retries, stores the view and calls notifyLoading. onPrepare then shows the view and
 * starts the actual request. MAX callbacks store or clear the loaded MaxAd, stop refresh again and
 * pass load, failure, click, expansion and revenue events to the base agent. dispose hands the
 * view to postResult, and onResultReceived destroys it.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.mediation.NetworkConfig;


public final class BannerAd extends ViewAgent implements
        MaxAdViewAdListener,
        AdapterCallbacks,
        MaxAdRevenueListener {

    public final AppLovinBid unit;
    /**
     * Null until startLoad and again after dispose; onPrepare fails its null check if called
     * outside that window.
     */
    public MaxAdView bannerView;

    /**
     * Last loaded ad, cleared on load failure; getAd and getExtraInfo read it.
     */
    public MaxAd maxAd;

    public NetInfo netInfo;

    public BannerAd(AppLovinBid unit) {
        super(true);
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
    public final void onResultReceived(Object result) {
        // The base handling runs first; results that are not a MaxAdView get no extra handling.
        super.onResultReceived(result);
        // Destroy the released banner view
        if (result instanceof MaxAdView) {
            ((MaxAdView) result).destroy();
        }
    }

    @Override
    public final void onPrepare() {
        MaxAdView bannerView = this.bannerView;
        Intrinsics.checkNotNull(bannerView);
        bannerView.setVisibility(View.VISIBLE);

        // Visibility is read back after being set, so a view that stays hidden aborts with an
        // Error instead of loading.
        if (bannerView.getVisibility() != View.VISIBLE) {
            throw new Error("Ad blocked by OS");
        }

        unit.clearInternalProperty();
        bannerView.loadAd();
    }

    @Override
    public final void startLoad() {
        Activity activity = getActivity();
        AppLovinBid unit = this.unit;

        // 1 - medium rectangle, 2 - leaderboard, otherwise standard banner
        MaxAdFormat adFormat;
        switch (sizeType) {
            case 1:
                adFormat = MaxAdFormat.MREC;
                break;
            case 2:
                adFormat = MaxAdFormat.LEADER;
                break;
            default:
                adFormat = MaxAdFormat.BANNER;
                break;
        }
        MaxAdView bannerView = new MaxAdView(unit.adUnitId, adFormat, unit.adapter.getSdk(), activity);
        bannerView.setListener(this);
        bannerView.setRevenueListener(this);
        bannerView.setLayoutParams(createLayoutParams());
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        // MAX's own retries and refresh are disabled, so the view loads only when onPrepare calls
        // loadAd.
        bannerView.setExtraParameter("auto_retries_disabled","true");
        bannerView.setExtraParameter("allow_pause_auto_refresh_immediately","true");
        bannerView.stopAutoRefresh();
        this.bannerView = bannerView;

        // The view is stored before notifyLoading, so later getView and onPrepare calls see it.
        notifyLoading();
    }

    @Override
    public final View getView() {
        return bannerView;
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
            // netInfo is cast to NetworkConfig as in getNetworkName. Its getNetwork value serves
            // as the placement id, and unit.networkName is used when netInfo or that value is
            // null.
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
        // Null when no ad is loaded or the last load failed.
        return maxAd != null ? maxAd.getCreativeId() : null;
    }

    @Override
    public final String getVersionName() {
        return AppLovinSdk.VERSION;
    }

    //region - Events -

    @Override
    public final void onAdLoaded(MaxAd ad) {
        MaxAdView bannerView = this.bannerView;
        if (bannerView != null) {
            // Refresh is stopped on every load result, so the view never reloads by itself.
            bannerView.stopAutoRefresh();
        }
        maxAd = ad;
        onAdLoaded();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onAdClicked();
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        MaxAdView bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.stopAutoRefresh();
        }
        // Clearing the ad makes getAd and getExtraInfo return null after a failure; the error
        // itself is translated by AppLovinBid.reportMaxError.
        maxAd = null;
        AppLovinBid.reportMaxError(this, error);
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // The message has the form "code : message", for example code 5 with message "x" gives "5
        // : x"; a null error gives "null : null".
        dispatchEvent((error != null ? Integer.valueOf(error.getCode()) : null) + " : " + (error != null ? error.getMessage() : null),
                0, -1f);
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        // Expansion and collapse drive refreshLocked, because the display and hide callbacks do
        // nothing here.
        refreshLocked.set(true);
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        refreshLocked.set(false);
    }

    //endregion

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Only a non-null ad is reported. A precision of "exact" maps to 1, and any other value,
        // null included, maps to 0.
        if (ad != null) {
            // 1 when the revenue precision is exact
            int precision = Intrinsics.areEqual(ad.getRevenuePrecision(), "exact") ? 1 : 0;
            onRevenuePaid(ad.getRevenue(), precision);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The view is passed to postResult, which ends in onResultReceived destroying it. Clearing
        // the field afterwards makes getView return null.
        postResult(bannerView);
        bannerView = null;
    }
}
