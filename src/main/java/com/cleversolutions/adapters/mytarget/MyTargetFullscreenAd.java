package com.cleversolutions.adapters.mytarget;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.AdSettings;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;

import app.ads.d_2;
import app.ads.e_2;
import app.ads.j_2;
import app.ads.l_2;
import app.ads.n_2;

/**
 * One class serves both formats. Type 0 uses e_2 for interstitial, any other type uses n_2 for
 * rewarded, and either one is held in fullscreenAd.
 */
public final class MyTargetFullscreenAd extends MediationAgent
        implements d_2, l_2 {
    public j7.b fullscreenAd;
    // 0 for interstitial, any other value for rewarded
    public final int type;
    public final int slotId;
    public final MyTargetBidder bidder;

    public MyTargetFullscreenAd(int slotId, MyTargetBidder bidder, int type) {
        this.type = type;
        this.slotId = slotId;
        this.bidder = bidder;
    }

    @Override
    public final void onLoad(e_2 interstitialAd2) {
        onAdLoaded();
    }

    @Override
    public final void onNoAd(String str, e_2 interstitialAd2) {
        dispatchEvent(str, 3, -1.0f);
    }

    @Override
    public final void onVideoCompleted(e_2 interstitialAd2) {
    }

    @Override
    public final void onReward(j_2 reward, n_2 rewardedAd) {
        markRewarded();
    }

    @Override
    public final void onLoad(n_2 rewardedAd2) {
        onAdLoaded();
    }

    @Override
    public final void onNoAd(String str, n_2 rewardedAd2) {
        dispatchEvent(str, 3, -1.0f);
    }

    @Override
    public final String getExtraInfo() {
        switch (this.type) {
            case 0:
                return String.valueOf(this.slotId);
            default:
                return String.valueOf(this.slotId);
        }
    }

    @Override
    public final String getVersionName() {
        return "5.16.5";
    }

    @Override
    public final void onResultReceived(Object obj) {
        // The object is matched against the format of this agent, so a result of the other class
        // is ignored.
        switch (this.type) {
            case 0:
                if (obj instanceof e_2) {
                    ((e_2) obj).e();
                    return;
                }
                return;
            default:
                if (obj instanceof n_2) {
                    ((n_2) obj).e();
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean isReady() {
        switch (this.type) {
            case 0:
                // Ready requires both the base state and a non-null b on the held ad. performShow
                // checks b again before it shows the ad.
                if (super.isReady()) {
                    j7.b interstitialAd = this.fullscreenAd;
                    if ((interstitialAd != null ? interstitialAd.b : null) != null) {
                        return true;
                    }
                }
                return false;
            default:
                if (super.isReady()) {
                    j7.b rewardedAd = this.fullscreenAd;
                    if ((rewardedAd != null ? rewardedAd.b : null) != null) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final void onPrepare() {
        int gender;
        switch (this.type) {
            case 0:
                // A previous interstitial is passed to e() before it is replaced. A failure there
                // is only logged, so the new load still starts.
                try {
                    e_2 previousAd = (e_2) this.fullscreenAd;
                    if (previousAd != null) {
                        previousAd.e();
                    }
                } catch (Throwable th) {
                    logError("On destroy error: " + th);
                }
                e_2 interstitialAd2 = new e_2(this.slotId, ((ActivityHolder) AdsRegistry.contextService).requireApplication());
                // The listener is attached before any load starts, so no load callback can arrive
                // before it is set.
                interstitialAd2.e = this;
                this.fullscreenAd = interstitialAd2;
                MyTargetBidder myTargetBidder = this.bidder;
                if (myTargetBidder != null) {
                    String bidId = myTargetBidder.getBidId();
                    // With a bid ID the ad loads from the bid and returns early, so the custom
                    // params below are skipped.
                    if (bidId != null) {
                        log("Load with bid: ".concat(bidId));
                        interstitialAd2.c(bidId);
                        return;
                    }
                }
                k7.b customParams = interstitialAd2.getCustomParams();
                UserData userData = AdSettings.userData;
                customParams.f(userData.userId);
                gender = userData.gender;
                // Gender 1 and 2 are passed as they are. Anything else is sent as -1.
                customParams.h(gender != 1 ? gender != 2 ? -1 : 2 : 1);
                interstitialAd2.load();
                return;
            default:
                n_2 rewardedAd2 = new n_2(this.slotId, ((ActivityHolder) AdsRegistry.contextService).requireApplication());
                rewardedAd2.e = this;
                this.fullscreenAd = rewardedAd2;
                MyTargetBidder myTargetBidder2 = this.bidder;
                if (myTargetBidder2 != null) {
                    String bidId2 = myTargetBidder2.getBidId();
                    if (bidId2 != null) {
                        log("Load with bid: ".concat(bidId2));
                        rewardedAd2.c(bidId2);
                        return;
                    }
                }
                k7.b customParams2 = rewardedAd2.getCustomParams();
                UserData userData2 = AdSettings.userData;
                customParams2.f(userData2.userId);
                gender = userData2.gender;
                customParams2.h(gender != 1 ? gender != 2 ? -1 : 2 : 1);
                rewardedAd2.load();
                return;
        }
    }

    @Override
    public final void notifyLoading() {
        switch (this.type) {
            case 0:
                startLoading();
                return;
            default:
                startLoading();
                return;
        }
    }

    @Override
    public final void performShow() {
        int type = this.type;
        MyTargetBidder myTargetBidder = this.bidder;
        switch (type) {
            case 0:
                j7.b interstitialAd = (e_2) this.fullscreenAd;
                // A missing ad or a null b reports "Ad not ready" and shows nothing.
                if ((interstitialAd != null ? interstitialAd.b : null) == null) {
                    reportError("Ad not ready");
                } else {
                    // The billing URL is cleared and then fired before d() runs, so a second show
                    // cannot fire it again.
                    if (myTargetBidder != null) {
                        String str = myTargetBidder.burlUrl;
                        if (str != null) {
                            myTargetBidder.burlUrl = null;
                            BidRequestAgent.fireUrl(str, null);
                        }
                    }
                    interstitialAd.d(getActivity());
                }
                return;
            default:
                j7.b rewardedAd = (n_2) this.fullscreenAd;
                if ((rewardedAd != null ? rewardedAd.b : null) == null) {
                    reportError("Ad not ready");
                } else {
                    if (myTargetBidder != null) {
                        String str2 = myTargetBidder.burlUrl;
                        if (str2 != null) {
                            myTargetBidder.burlUrl = null;
                            BidRequestAgent.fireUrl(str2, null);
                        }
                    }
                    rewardedAd.d(getActivity());
                }
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (this.type) {
            case 0:
                super.dispose();
                // Handing the ad to postResult lets onResultReceived call e() on it. The field is
                // cleared so isReady returns false afterwards.
                postResult(this.fullscreenAd);
                this.fullscreenAd = null;
                return;
            default:
                super.dispose();
                postResult(this.fullscreenAd);
                this.fullscreenAd = null;
        }
    }
}
