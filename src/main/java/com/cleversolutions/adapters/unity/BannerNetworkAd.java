/*
 * Wraps one banner for two networks chosen by adFormat: format 0 uses a Unity Ads BannerView and
 * any other value uses a Yandex BannerAdView, and every overridden method switches on that value.
 * onPrepare builds and loads the view into bannerView, and getView returns it. dispose and the
 * failure callbacks hand the view to postResult and clear the field. onResultReceived lets the
 * base class handle a result first and then destroys the view if it is of the matching type. The
 * casts in getView and dispose rely on bannerView holding the type that matches adFormat.
 */
package com.cleversolutions.adapters.unity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cleversolutions.ads.mediation.ViewAgent;
import com.google.android.play.core.assetpacks.YandexAdHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public final class BannerNetworkAd extends ViewAgent implements BannerView.IListener, BannerAdEventListener {
    public final int adFormat;
    public BannerNetworkAd(String placementId, int adFormat) {
        super(true);
        this.adFormat = adFormat;
        this.placementId = placementId;
        // Format 1 starts with reported set to true; every other format leaves reported at its
        // default.
        if (adFormat == 1)
            this.reported = true;
    }

    public final String placementId;
    // Holds a Unity BannerView for format 0, otherwise a Yandex BannerAdView
    public RelativeLayout bannerView;


    @Override
    public void onResultReceived(Object ad) {
        switch(adFormat) {
            case 0:
                // The base class sees the result first, then a Unity view is destroyed; objects of
                // any other type are left untouched.
                super.onResultReceived(ad);
                if (ad instanceof BannerView)
                    ((BannerView) ad).destroy();
                break;
            default:
                super.onResultReceived(ad);
                if (ad instanceof BannerAdView) {
                    BannerAdView instance = ((BannerAdView) ad);
                    // The listener is removed before destroy so the discarded view no longer
                    // reports events to this agent.
                    instance.setBannerAdEventListener(null);
                    instance.destroy();
                }
                break;
        }
    }

    @Override
            public View getView() {
        switch(adFormat) {
            case 0:
                return (BannerView) bannerView;
            default:
                return (BannerAdView) bannerView;
        }
    }

    @Override
    public void onPrepare() {
        switch(adFormat) {
            case 0:
                // The Unity banner takes its width and height from the agent's adSize, and its
                // listener is set before load so no load callback is missed.
                BannerView view = new BannerView(getActivity(), this.placementId, new UnityBannerSize(adSize.width, adSize.height));
                this.bannerView = view;
                view.setListener(this);
                view.load();
                break;
            default:
                // A view left from an earlier prepare is detached and destroyed first. A failure
                // there is only logged, so the new load still goes ahead.
                BannerAdView oldView = (BannerAdView) this.bannerView;
                if(oldView != null) {
                    try{
                        oldView.setBannerAdEventListener(null);
                        oldView.destroy();
                    }
                    catch(Throwable error){
                        logError("Destroy view: " + error);
                    }
                }
                this.bannerView = null;
                Context context = getContext();
                BannerAdView newView = new BannerAdView(context);
                // Setting visibility and reading it back detects a view whose visibility the
                // system overrides. In that case an Error is thrown and bannerView stays null.
                newView.setVisibility(View.VISIBLE);
                if(newView.getVisibility() != View.VISIBLE)
                    throw new Error("Ad blocked by OS");
                this.bannerView = newView;
                newView.setAdUnitId(this.placementId);
                com.cleversolutions.ads.AdSize adSize = this.adSize;
                newView.setAdSize(AdSize.flexibleSize(adSize.width, adSize.height));
                newView.setBannerAdEventListener(this);
                Context ctx = getContext();
                int w = this.adSize.toWidthPixels(ctx);
                ViewGroup.LayoutParams layoutParams;
                // Heights above 250 are capped at 250 density-independent units, converted to
                // pixels with rounding. For example, at density 1.5, (250 * 1.5 + 0.5) = 375.5,
                // which truncates to 375 pixels.
                if(this.adSize.height > 250) {
                    DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
                    Intrinsics.checkNotNullExpressionValue(metrics, "context.resources.displayMetrics");
                    int h = (int)((float)250 * metrics.density + 0.5f);
                    layoutParams = new ViewGroup.LayoutParams(w, h);
                }
                else {
                    layoutParams = new ViewGroup.LayoutParams(w, this.adSize.toHeightPixels(ctx));
                }
                newView.setLayoutParams(layoutParams);
                // The request is built by YandexAdHelper from this agent, and results come back
                // through the BannerAdEventListener methods below.
                newView.loadAd(YandexAdHelper.buildAdRequest(this));
                break;
        }
    }

    @Override
    public void startLoad() {
        // Both branches do the same thing. The network request itself is issued in onPrepare, not
        // here.
        switch(adFormat) {
            case 0: 
                notifyLoading();
                break;
            default:
                notifyLoading();
                break;
        }
    }

    @Override
    public String getExtraInfo() {
       return this.placementId;
    }

    @Override
    public String getVersionName(){
        // The version reported comes from the SDK that serves the current format.
        switch(adFormat) {
            case 0:
                String unityVersion = UnityAds.getVersion();
                Intrinsics.checkNotNullExpressionValue(unityVersion, "getVersion()");
                return unityVersion;
            default:
                String libraryVersion = MobileAds.getLibraryVersion();
                Intrinsics.checkNotNullExpressionValue(libraryVersion, "getLibraryVersion()");
                return libraryVersion;
        }
    }

    @Override
    public void dispose() {
        switch(adFormat) {
            case 0:
                super.dispose();
                // super.dispose runs before the view is posted. Clearing the field afterwards
                // keeps getView from returning a view that has already been handed over.
                this.postResult((BannerView) bannerView);
                this.bannerView = null;
                break;
            default:
                super.dispose();
                this.postResult((BannerAdView) bannerView);
                this.bannerView = null;
                break;
        }
    }
    //BannerAdEventListener
    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // The failed Yandex view is handed to postResult and the field cleared before the error is
        // reported, so a later prepare finds no old view.
        Intrinsics.checkNotNullParameter(error, "error");
        this.postResult((BannerAdView) this.bannerView);
        this.bannerView = null;
        YandexAdHelper.reportLoadError(this, error);
    }
    @Override
    public void onLeftApplication() {}
    @Override
    public void onReturnedToApplication() {}
    @Override
    public void onImpression(ImpressionData impressionData) {
        YandexAdHelper.reportImpression(this, impressionData);
    }

    // BannerView.IListener
    @Override
    public void onBannerLeftApplication(BannerView view) {}

    @Override
    public void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo) {
        // This uses the stored field, not the view argument. A null error info gives code 0,
        // NO_FILL gives "No Fill" with code 3, and any other error passes its own message with
        // code 0.
        postResult((BannerView) bannerView);
        bannerView = null;
        if (errorInfo == null)
            dispatchEvent("Unknown error", 0, -1f);
        else if (errorInfo.errorCode == BannerErrorCode.NO_FILL)
            dispatchEvent("No Fill", 3, -1f);
        else
            dispatchEvent(errorInfo.errorMessage, 0, -1f);
    }
}
