/*
 * Wraps a Mintegral banner view as a mediation view agent that loads from a bid token. onPrepare
 * builds and configures the view, sizes it in pixels from the banner size and screen density,
 * stores it in bannerView and starts the bid load. getView and getExtraInfo read that stored view.
 * dispose passes the view to postResult and clears the field, and onResultReceived releases any
 * MBBannerView it is given. Load failures are mapped and dispatched, and the full-screen callbacks
 * set and clear the inherited refreshLocked flag.
 */
package com.cleversolutions.adapters.mintegral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cleversolutions.ads.bidding.BidResult;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.google.android.play.core.assetpacks.MediationUtils;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

public final class MintegralBannerAd extends ViewAgent implements BannerAdListener {
    public final MBridgeIds bridgeIds;
    public final BannerSize bannerSize;
    /**
     * Null until onPrepare runs and again after dispose, so every reader must allow for null.
     */
    public MBBannerView bannerView;

    @Override
    public void onResultReceived(Object result) {
        super.onResultReceived(result);
        // Results of any other type are left to the base class alone; only a banner view gets
        // released here.
        if (result instanceof MBBannerView) {
            MBBannerView banner = (MBBannerView) result;
            banner.release();
        }
    }

    public MintegralBannerAd(MBridgeIds ids, BannerSize size) {
        super(true);
        bridgeIds = ids;
        bannerSize = size;
    }

    @Override
    public void onPrepare() {
        Context context = getContext();
        MBBannerView banner = new MBBannerView(context);
        banner.setVisibility(View.GONE);

        // The ids give placement and unit here, while the bid token is read from the same ids only
        // at load time.
        banner.init(bannerSize, bridgeIds.getPlacementId(), bridgeIds.getUnitId());

        // Turn off auto refresh
        banner.setRefreshTime(0);
        // Hide default close button
        banner.setAllowShowCloseBtn(false);
        // Set BannerAdListener
        banner.setBannerAdListener(this);

        // Banner sizes are in dp, so they are scaled by density and truncated: 320 x 50 at density
        // 2.75 gives 880 x 137, with 137.5 cut down.
        float density = context.getResources().getDisplayMetrics().density;
        banner.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (bannerSize.getWidth() * density),
                (int) (bannerSize.getHeight() * density)
        ));

        // Request Banner ad
        bannerView = banner;
        // The field is set before the load starts, so getView and getExtraInfo already see the
        // view while the request is in flight.
        banner.loadFromBid(bridgeIds.getBidToken());
    }

    @Override
    public View getView() {
        return bannerView;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The view is handed on before the field is cleared, so the reference is not lost.
        postResult(bannerView);
        bannerView = null;
    }

    @Override
    public String getExtraInfo() {
        MBBannerView ad = this.bannerView;
        if (ad == null) return null;
        return ad.getRequestId();
    }

    @Override
    public String getVersionName() {
        return "MAL_16.4.41";
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String error) {
        // Turns the SDK's error text into the message and code that dispatchEvent reports.
        BidResult result = MediationUtils.mintegralBidResult(error);
        dispatchEvent(result.message, result.code, -1f);
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onCloseBanner(MBridgeIds mBridgeIds) {
    }

    @Override
    public void showFullScreen(MBridgeIds mBridgeIds) {
        // While the banner is in full screen, its refresh stays locked until closeFullScreen
        // clears the flag.
        refreshLocked.set(true);
    }

    @Override
    public void closeFullScreen(MBridgeIds mBridgeIds) {
        refreshLocked.set(false);
    }

    @Override
    public void onLeaveApp(MBridgeIds mBridgeIds) {
    }
}
