/*
 * Shows AppLovin banners as a ViewAgent. onPrepare asks the AppLovin ad service for an ad, by size
 * when the zone id is empty and by zone otherwise, with this object as the load listener.
 * adReceived builds one AppLovinAdView on the first ad and renders each received ad into it, then
 * reports the load. Load failures go through AppLovinHelper's error mapping. dispose hands the
 * view to postResult, and onResultReceived destroys any AppLovinAdView it receives.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinBanner extends com.cleversolutions.ads.mediation.ViewAgent implements AppLovinAdClickListener, AppLovinAdLoadListener {

    public final String zoneId;
    public final AppLovinSdk sdk;
    public AppLovinAdView adView;
    /**
     * Starts as the zone id and becomes the rendered ad's id number after a load; getExtraInfo
     * returns it.
     */
    public String adId;

    public AppLovinBanner(String zoneId, AppLovinSdk sdk) {
        super(true);
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        this.zoneId = zoneId;
        this.sdk = sdk;
        this.adId = zoneId;
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    @Override
    public final void onResultReceived(Object result) {
        super.onResultReceived(result);
        // Result values that are not an AppLovinAdView are ignored.
        AppLovinAdView view = result instanceof AppLovinAdView ? (AppLovinAdView) result : null;
        if (view != null) {
            view.destroy();
        }

    }

    @Override
    public final void onPrepare() {
        try {
            // An empty zone id loads by size. sizeType 0 is BANNER, 2 is LEADER, and other values
            // throw "Wrong size". A non-empty zone id loads by zone.
            boolean isAutoLoad = this.zoneId.length() == 0;
            AppLovinSdk sdk = this.sdk;
            if (isAutoLoad) {
                AppLovinAdService service = sdk.getAdService();
                AppLovinAdSize size;
                switch (this.sizeType) {
                    case 0:
                        size = AppLovinAdSize.BANNER;
                        break;
                    case 2:
                        size = AppLovinAdSize.LEADER;
                        break;
                    default:
                        throw new Exception("Wrong size");
                }
                service.loadNextAd(size, this);
            } else {
                sdk.getAdService().loadNextAdForZoneId(this.zoneId, this);
            }
        } catch (Throwable e) {
            // Exceptions, including the Wrong size one, propagate out of onPrepare unchecked
            // rather than being reported as an event.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void adReceived(AppLovinAd ad) {
        // A null ad is reported as a failed load rather than rendered.
        if (ad == null) {
            dispatchEvent("Ad lost view", 0, -1f);
            return;
        }
        try {
            AppLovinAdView adView = this.adView;
            // The view is created only on the first ad and then reused, so its size comes from
            // sizeType at that moment; later ads only render into it.
            if (adView == null) {
                AppLovinSdk sdk = this.sdk;
                int sizeType = this.sizeType;
                AppLovinAdSize size = null;
                switch (sizeType) {
                    case 0:
                        size = AppLovinAdSize.BANNER;
                        break;
                    case 2:
                        size = AppLovinAdSize.LEADER;
                        break;
                    default:
                        throw new Exception("Wrong size");
                }
                Context context = getContext();
                adView = new AppLovinAdView(sdk, size, context);
                adView.setAdClickListener(this);
                adView.setLayoutParams(createLayoutParams());
                this.adView = adView;
                adView.setVisibility(View.VISIBLE);
                // If the view stays hidden, the failure is reported and the ad is not rendered,
                // although the view remains cached in adView.
                if (adView.getVisibility() != View.VISIBLE) {
                    dispatchEvent("Ad blocked by OS", 0, 360.0F);
                    return;
                }
            }

            // The id is set before rendering, so getExtraInfo names the ad being shown; an ad id
            // number of 123 becomes "123".
            String id = String.valueOf(ad.getAdIdNumber());
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            this.adId = id;
            adView.renderAd(ad);
            this.onAdLoaded();
        } catch (Throwable e) {
            // Any failure while building or rendering is reported as an event carrying the
            // exception text, not thrown.
            dispatchEvent(e.toString(), 0, -1f);
        }
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
        AppLovinHelper.reportLoadError(this, errorCode);
    }

    @Override
    public final void onPause() {
        // Pausing before any view exists does nothing.
        AppLovinAdView view = this.adView;
        if (view != null) {
            view.pause();
        }
    }

    @Override
    public final void onClose() {
        AppLovinAdView view = this.adView;
        // Unlike onPause, this requires a created view and throws a NullPointerException when none
        // exists.
        Intrinsics.checkNotNull(view);
        view.resume();
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The view is handed over before the field is cleared, so postResult receives the live
        // instance.
        postResult(this.adView);
        this.adView = null;
    }

    @Override
    public final String getExtraInfo() {
        return this.adId;
    }

    @Override
    public final String getVersionName() {
        String version = AppLovinSdk.VERSION;
        Intrinsics.checkNotNullExpressionValue(version, "VERSION");
        return version;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
