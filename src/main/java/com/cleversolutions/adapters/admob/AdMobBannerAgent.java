/*
 * Wraps one AdMob banner view for the mediation framework's ViewAgent lifecycle. startLoad reuses
 * or creates the AdView on the application context, works out refreshable from the global refresh
 * interval and signals loading. onPrepare then checks that the view can be made visible, picks its
 * AdSize from adSize and sizeType, wires the listeners and sends the request. Load, click and
 * failure events come back through AdListenerAdapter kind 0, and paid events through onPaidEvent.
 * Pause, resume and getExtraInfo accept a null view, because dispose clears it.
 */
package com.cleversolutions.adapters.admob;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.play.core.assetpacks.MediationUtils;

/**
 * Banner agent. startLoad() creates one AdView lazily, onPrepare() sizes and loads it, and
 * dispose() hands it to postResult.
 */
public final class AdMobBannerAgent extends ViewAgent implements OnPaidEventListener {
    public final String adUnitId;
    /**
     * Always false, so startLoad recomputes refreshable on every call.
     */
    public final boolean hasCustomSize = false;

    /**
     * Kept as a builder, and a fresh AdRequest is built from it on each prepare.
     */
    public final AdRequest.Builder request;
    /**
     * Null before the first startLoad and after dispose. startLoad creates a new view whenever it
     * is null.
     */
    public BaseAdView bannerView;

    public AdMobBannerAgent(String adUnitId, AdRequest.Builder request) {
        super(false);
        this.adUnitId = adUnitId;
        this.request = request;
        this.reported = true;
    }

    @Override
    public final void onResultReceived(Object result) {
        super.onResultReceived(result);
        // dispose posts bannerView through postResult. Any AdView result that reaches this method
        // is destroyed after the base class has handled it.
        if (result instanceof AdView) {
            ((AdView)result).destroy();
        }
    }

    @Override
    public final void onPrepare() {
        BaseAdView adView = this.bannerView;
        // startLoad() must have created bannerView first, otherwise checkNotNull throws.
        Intrinsics.checkNotNull(adView);
        // Sets VISIBLE and reads it back. If the value read back is anything else, preparation
        // stops with an Error and no ad is loaded into a hidden view.
        adView.setVisibility(View.VISIBLE);
        if (adView.getVisibility() != View.VISIBLE) {
            throw new Error("Ad blocked by OS");
        } else {
            adView.setBackgroundColor(Color.TRANSPARENT);
            AdSize size;
            int sizeId;
            boolean isInline;
            final String expression;
            // Size choice: type 2 gives an anchored adaptive size for the width; type 3 gives an
            // inline adaptive size from width and height; anything else gives a fixed size by
            // sizeType (1 medium rectangle, 2 leaderboard, otherwise the standard banner).
            if (this.adSize.mode == 2) {
                sizeId = 1;
            } else {
                sizeId = 0;
            }
            com.cleversolutions.ads.AdSize bannerSize = this.adSize;
            // Width is read once and used by both adaptive branches. The fixed sizes ignore it.
            int width = bannerSize.width;

            // Example: adSize.mode 2 with width 320 gives sizeId 1, which asks for the anchored
            // adaptive size 320 wide in the current orientation.
            if (sizeId != 0) {
                size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(((ActivityHolder) AdsRegistry.contextService).requireApplication(), width);
                expression = "{\n            AdSize.get\u2026h\n            )\n        }";
            } else {

                if (adSize.mode == 3)
                    isInline = true;
                else isInline = false;

                if (isInline)  {
                    size = AdSize.getInlineAdaptiveBannerAdSize(width, bannerSize.height);
                    expression = "{\n            AdSize.get\u2026h, size.height)\n        }";
                } else {
                    switch (this.sizeType) {

                        case 1:
                            size = AdSize.MEDIUM_RECTANGLE;
                            break;
                        case 2:
                            size = AdSize.LEADERBOARD;
                            break;
                        default:
                            size = AdSize.BANNER;

                    }
                    expression = "when (sizeId) {\n        \u2026> AdSize.BANNER\n        }";
                }
            }
            // The expression string is only the message this null check reports. It plays no other
            // part.
            Intrinsics.checkNotNullExpressionValue(size, expression);
            adView.setAdSize(size);
            adView.setAdUnitId(this.adUnitId);
            // A new kind 0 adapter routes onAdLoaded, onAdClicked and onAdFailedToLoad back to
            // this agent. Opened and closed events are not passed on.
            adView.setAdListener(new AdListenerAdapter(this, 0));
            // Paid events arrive at onPaidEvent, which reports the revenue.
            adView.setOnPaidEventListener(this);
            AdRequest.Builder request = this.request;
            Intrinsics.checkNotNullParameter(request, "request");
            // Each prepare builds a new request from the shared builder.
            bannerView.loadAd(request.build());

        }
    }


    @Override
    public final void startLoad() {
        // The view is created once and reused across loads until dispose clears it.
        if (this.bannerView == null) {
            Application application = ((ActivityHolder) AdsRegistry.contextService).requireApplication();

            this.bannerView = new AdView(application);
        }
        if (!this.hasCustomSize) {
            // Examples: an interval of 10 sets refreshable to true. An interval of 30, 60 or any
            // negative value sets it to false.
            int refreshInterval = CAS.settings.bannerRefresh;
            // A negative interval falls back to 30
            this.refreshable = (refreshInterval < 0 ? 30 : refreshInterval) < 30;
        }
        // The actual loadAd call happens later, in onPrepare.
        this.notifyLoading();
    }

    @Override
    public final View getView() {
        return this.bannerView;
    }


    @Override
    public final String getExtraInfo() {
        String responseId;
        // Returns the response id of the last AdMob response. It returns null when there is no
        // view, no response info or no id.
        if (this.bannerView != null) {

            ResponseInfo info = bannerView.getResponseInfo();
            if (info != null) {
                responseId = info.getResponseId();
                if (responseId != null) {
                    return responseId;
                }
            }
        }
        return null;
    }

    @Override
    public final String getVersionName() {
        return "22.1.0";
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Revenue is reported through MediationUtils with this agent as the source.
        MediationUtils.reportAdMobRevenue(this, value);
    }

    @Override
    public final void onPause() {
        // The null check is needed because bannerView is null before startLoad and after dispose.
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public final void onResume() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public final void dispose() {
        // The view is posted before the field is cleared, so the next startLoad builds a new
        // AdView instead of reusing this one.
        super.dispose();
        this.postResult(this.bannerView);
        this.bannerView = null;
    }
}
