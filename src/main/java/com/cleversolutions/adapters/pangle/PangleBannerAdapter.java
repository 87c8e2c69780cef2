/*
 * Loads a Pangle banner for one slot, sized from sizeType, and gives its view, extra info and
 * bidding client to the mediation layer. onPrepare starts the load with this object as listener.
 * onAdLoaded stores the ad in bannerAd and registers this object for interaction callbacks, while
 * onError goes through CollectionUtils.handleLoadError. Before a load succeeds, and after dispose,
 * bannerAd is null, so getView, getPangleAd and getBiddingClient return null. dispose passes the
 * current banner to postResult before clearing the field, and onResultReceived destroys any
 * PAGBannerAd result it gets.
 */
package com.cleversolutions.adapters.pangle;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.cleversolutions.ads.mediation.ViewAgent;

import java.util.Map;

import util.CollectionUtils;

public final class PangleBannerAdapter extends ViewAgent
        implements PAGBannerAdLoadListener, PAGBannerAdInteractionListener,
        PangleAdHolder {

    public final String slotId;
    public PAGBannerAd bannerAd;

    public PangleBannerAdapter(String slotId) {
        super(true);
        this.slotId = slotId;
    }

    @Override
    public final void onResultReceived(Object result) {
        super.onResultReceived(result);
        // Only PAGBannerAd results are destroyed; any other result just goes through the base
        // handling above.
        if (result instanceof PAGBannerAd) {
            ((PAGBannerAd) result).destroy();
        }
    }

    @Override
    public final void onPrepare() {
        PAGBannerRequest request;
        // A sizeType of 1 maps to 300x250 and 2 maps to 728x90. Any other value falls back to
        // 320x50.
        switch (sizeType) {
            case 1:
                request = new PAGBannerRequest(PAGBannerSize.BANNER_W_300_H_250);
                break;
            case 2:
                request = new PAGBannerRequest(PAGBannerSize.BANNER_W_728_H_90);
                break;
            default:
                request = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
                break;
        }
        // The result arrives later through onAdLoaded or onError on this object, not as a return
        // value.
        PAGBannerAd.loadAd(slotId, request, this);
    }

    @Override
    public final PangleAd getPangleAd() {
        return bannerAd;
    }

    @Override
    public final PAGClientBidding getBiddingClient() {
        return bannerAd;
    }

    @Override
    public final View getView() {
        return bannerAd != null ? bannerAd.getBannerView() : null;
    }

    @Override
    public final String getExtraInfo() {
        PangleAd ad = bannerAd;
        Map<String, Object> info = ad != null ? ad.getMediaExtraInfo() : null;
        // tag_id is returned only when it is a String; a null ad, a missing map, a missing key or
        // a non-String value all give null.
        Object tagId = info != null ? info.get("tag_id") : null;
        return tagId instanceof String ? (String) tagId : null;
    }

    @Override
    public final String getVersionName() {
        String version = PAGSdk.getSDKVersion();
        return version;
    }

    @Override
    public final void onAdLoaded(PAGBannerAd ad) {
        if (ad == null) {
            // A success callback with no ad is reported with this message, and bannerAd keeps its
            // previous value.
            dispatchEvent("Loaded but instance is lost", 0, -1f);
            return;
        }
        // The interaction listener is attached before the ad is stored and the base class is told
        // of the load, so the banner already reports to this object once it counts as loaded.
        ad.setAdInteractionListener(this);
        bannerAd = ad;
        onAdLoaded();
    }

    @Override
    public final void onError(int code, String message) {
        CollectionUtils.handleLoadError(this, code, message);
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Posting must come before the field is cleared; otherwise postResult would get null
        // instead of the loaded banner.
        postResult(bannerAd);
        bannerAd = null;
    }
}
