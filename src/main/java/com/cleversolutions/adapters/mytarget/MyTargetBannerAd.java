/*
 * Wraps a network banner view as a mediation view agent. onPrepare calls a() on any earlier view,
 * then builds a new view sized from sizeType with auto refresh off and this object as its
 * listener. It loads by the shared bidder's bid ID when there is one, and otherwise with the user
 * id and gender in the custom parameters. Load and click callbacks go straight to the base agent,
 * while a no-fill hands the view to postResult, clears the field and dispatches the reason. The
 * bidder's billing URL is fired on close.
 */
package com.cleversolutions.adapters.mytarget;

import android.app.Application;
import android.view.View;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.my.target.ads.MyTargetView;
import com.my.target.j_2;

import app.ads.AdSize2;
import app.ads.BannerAdListener2;

public final class MyTargetBannerAd extends ViewAgent implements BannerAdListener2 {
    public final int slotId;
    /**
     * Current view, replaced on each onPrepare and set to null after a no-fill or dispose, so
     * getView can return null.
     */
    public MyTargetView adView;
    /**
     * May be null; when set, its bid ID drives the load and its billing URL is fired on close.
     */
    public final MyTargetBidder bidder;

    public MyTargetBannerAd(int slotId, MyTargetBidder bidder) {
        super(true);
        this.slotId = slotId;
        this.bidder = bidder;
    }

    @Override
    public final String getExtraInfo() {
        return String.valueOf(this.slotId);
    }

    @Override
    public final String getVersionName() {
        return "5.16.5";
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    @Override
    public final void onClick(MyTargetView myTargetView) {
        onAdClicked();
    }

    @Override
    public final void onLoad(MyTargetView myTargetView) {
        onAdLoaded();
    }

    @Override
    public final void onNoAd(String reason, MyTargetView myTargetView) {
        // The failed view goes to postResult and the field is cleared before the no-fill is
        // reported, so getView no longer returns that view.
        postResult(this.adView);
        this.adView = null;
        dispatchEvent(reason, 3, -1.0f);
    }

    @Override
    public final void onShow(MyTargetView myTargetView) {
    }

    @Override
    public final void onPrepare() {
        Application application = ((ActivityHolder) AdsRegistry.contextService).requireApplication();
        // A failure in a() on the previous view is only logged, so a new view is still built and
        // loaded.
        try {
            MyTargetView myTargetView = this.adView;
            if (myTargetView != null) {
                myTargetView.a();
            }
        } catch (Throwable th) {
            logError("Destroy view: " + th);
        }
        int sizeType = this.sizeType;
        // sizeType 1 selects RECTANGLE and 2 selects LEADERBOARD. Any other value selects BANNER.
        AdSize2 adSize = sizeType != 1 ? sizeType != 2 ? AdSize2.BANNER : AdSize2.LEADERBOARD : AdSize2.RECTANGLE;
        MyTargetView newView = new MyTargetView(application, null);
        newView.setSlotId(this.slotId);
        newView.setAdSize(adSize);
        // Auto refresh is turned off on the view here and again on the bid request context below.
        newView.setRefreshAd(false);
        newView.setListener(this);
        newView.setLayoutParams(createLayoutParams());
        this.adView = newView;
        MyTargetBidder myTargetBidder = this.bidder;
        // With a bid ID, the ID is set on the view's request context c and c() starts the load;
        // the user id and gender are then never set on this path.
        if (myTargetBidder != null) {
            String bidId = myTargetBidder.getBidId();
            if (bidId != null) {
                j_2 requestContext = newView.c;
                requestContext.setBidId(bidId);
                requestContext.setRefreshAd(false);
                newView.c();
                return;
            }
        }
        // Without a bidder or a bid ID, the view loads with the user id and gender from the global
        // user data in its custom parameters.
        k7.b customParams = newView.getCustomParams();
        UserData userData = CAS.settings.userData;
        customParams.f(userData.userId);
        int gender = userData.gender;
        // Only 1 and 2 are passed on, anything else is sent as -1
        customParams.h(gender != 1 ? gender != 2 ? -1 : 2 : 1);
        newView.c();
    }

    @Override
    public final void onResultReceived(Object result) {
        // Base handling runs first; only a MyTargetView result then has a() called on it, and any
        // other result is left alone.
        super.onResultReceived(result);
        if (result instanceof MyTargetView) {
            ((MyTargetView) result).a();
        }
    }

    @Override
    public final void onClose() {
        // The billing URL is cleared before it is fired, so a later close cannot fire it again; a
        // null bidder or a null URL does nothing.
        MyTargetBidder myTargetBidder = this.bidder;
        if (myTargetBidder != null) {
            String burl = myTargetBidder.burlUrl;
            if (burl != null) {
                myTargetBidder.burlUrl = null;
                BidRequestAgent.fireUrl(burl, null);
            }
        }
    }

    @Override
    public final void dispose() {
        // The current view is posted and the field cleared, so getView returns null after
        // disposal.
        super.dispose();
        postResult(this.adView);
        this.adView = null;
    }
}
