/*
 * Loads and shows one fullscreen ad for a slot, acting as its own listener for both ad kinds.
 * onPrepare destroys any held ad, creates a new one and loads it by the bidder's bid ID when there
 * is one, otherwise with the user id and gender in custom parameters. Load callbacks call
 * onAdLoaded, no-fill callbacks dispatch the reason, and a reward calls markRewarded. performShow
 * fires the bidder's pending billing URL once and shows on the current activity, and dispose posts
 * the held ad and clears the field.
 */
package com.cleversolutions.adapters.mytarget;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.internal.services.ActivityHolder;
import com.cleversolutions.internal.services.AdsRegistry;

import app.ads.BaseInterstitialAd;
import app.ads.InterstitialAd;
import app.ads.InterstitialAdListener;
import app.ads.Reward;
import app.ads.RewardedAd;
import app.ads.RewardedAdListener;

/**
 * One class serves both formats. Type 0 uses InterstitialAd, any other type uses RewardedAd, and
 * either one is held in fullscreenAd.
 */
public final class MyTargetFullscreenAd extends MediationAgent
        implements InterstitialAdListener, RewardedAdListener {
    /**
     * onPrepare casts this field by type, so the stored kind must match type; only onPrepare
     * stores into it, and it stores the matching kind.
     */
    public BaseInterstitialAd fullscreenAd;
    // 0 for interstitial, any other value for rewarded
    public final int type;
    public final int slotId;
    /**
     * May be null, in which case loads never use a bid ID and no billing URL is fired.
     */
    public final MyTargetBidder bidder;

    public MyTargetFullscreenAd(int slotId, MyTargetBidder bidder, int type) {
        this.type = type;
        this.slotId = slotId;
        this.bidder = bidder;
    }

    /**
     * Both onLoad overloads report the same loaded event, whichever ad kind this agent holds.
     */
    @Override
    public final void onLoad(InterstitialAd interstitialAd) {
        onAdLoaded();
    }

    @Override
    public final void onNoAd(String reason, InterstitialAd interstitialAd) {
        // Unlike in the banner agent, the ad stays in fullscreenAd after a no-fill until the next
        // onPrepare or dispose.
        dispatchEvent(reason, 3, -1.0f);
    }

    @Override
    public final void onVideoCompleted(InterstitialAd interstitialAd) {
    }

    @Override
    public final void onReward(Reward reward, RewardedAd rewardedAd) {
        // The Reward contents are ignored; only the fact of the reward is recorded.
        markRewarded();
    }

    @Override
    public final void onLoad(RewardedAd rewardedAd) {
        onAdLoaded();
    }

    @Override
    public final void onNoAd(String reason, RewardedAd rewardedAd) {
        dispatchEvent(reason, 3, -1.0f);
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
    public final void onResultReceived(Object result) {
        // Only an ad of the kind matching type is destroyed; null or any other object is ignored.
        switch (this.type) {
            case 0:
                if (result instanceof InterstitialAd) {
                    ((InterstitialAd) result).destroy();
                    return;
                }
                return;
            default:
                if (result instanceof RewardedAd) {
                    ((RewardedAd) result).destroy();
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean isReady() {
        switch (this.type) {
            case 0:
                // Ready requires both the base state and a non-null loadedAd on the held ad.
                // performShow checks loadedAd again before it shows the ad.
                if (super.isReady()) {
                    BaseInterstitialAd interstitialAd = this.fullscreenAd;
                    if ((interstitialAd != null ? interstitialAd.loadedAd : null) != null) {
                        return true;
                    }
                }
                return false;
            default:
                // Same rule as the interstitial branch, read from the same field.
                if (super.isReady()) {
                    BaseInterstitialAd rewardedAd = this.fullscreenAd;
                    if ((rewardedAd != null ? rewardedAd.loadedAd : null) != null) {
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
                // A previous interstitial is destroyed before it is replaced. A failure there
                // is only logged, so the new load still starts.
                try {
                    InterstitialAd previousAd = (InterstitialAd) this.fullscreenAd;
                    if (previousAd != null) {
                        previousAd.destroy();
                    }
                } catch (Throwable th) {
                    logError("On destroy error: " + th);
                }
                // The listener and the field are set before loading starts, so callbacks find this
                // agent and the new ad in place.
                InterstitialAd interstitialAd = new InterstitialAd(this.slotId, ((ActivityHolder) AdsRegistry.contextService).requireApplication());
                interstitialAd.listener = this;
                this.fullscreenAd = interstitialAd;
                // A bid ID loads the won bid directly, and the user id and gender are never set on
                // that path.
                MyTargetBidder myTargetBidder = this.bidder;
                if (myTargetBidder != null) {
                    String bidId = myTargetBidder.getBidId();
                    if (bidId != null) {
                        log("Load with bid: ".concat(bidId));
                        interstitialAd.loadWithBidId(bidId);
                        return;
                    }
                }
                // With no bidder or no bid ID, the user id and a gender code go into the custom
                // parameters; for example, gender 0 is sent as -1.
                k7.b customParams = interstitialAd.getCustomParams();
                UserData userData = CAS.settings.userData;
                customParams.f(userData.userId);
                gender = userData.gender;
                customParams.h(gender != 1 ? gender != 2 ? -1 : 2 : 1);
                interstitialAd.load();
                return;
            default:
                // Same destroy, create and load order as the interstitial branch, for the rewarded
                // kind, and a destroy failure is again only logged.
                try {
                    RewardedAd previousAd = (RewardedAd) this.fullscreenAd;
                    if (previousAd != null) {
                        previousAd.destroy();
                    }
                } catch (Throwable th) {
                    logError("On destroy error: " + th);
                }
                RewardedAd rewardedAd = new RewardedAd(this.slotId, ((ActivityHolder) AdsRegistry.contextService).requireApplication());
                rewardedAd.listener = this;
                this.fullscreenAd = rewardedAd;
                MyTargetBidder myTargetBidder2 = this.bidder;
                if (myTargetBidder2 != null) {
                    String bidId = myTargetBidder2.getBidId();
                    if (bidId != null) {
                        log("Load with bid: ".concat(bidId));
                        rewardedAd.loadWithBidId(bidId);
                        return;
                    }
                }
                // Same custom parameters and gender mapping as the interstitial branch; for
                // example, gender 2 is sent as 2.
                k7.b customParams2 = rewardedAd.getCustomParams();
                UserData userData2 = CAS.settings.userData;
                customParams2.f(userData2.userId);
                gender = userData2.gender;
                customParams2.h(gender != 1 ? gender != 2 ? -1 : 2 : 1);
                rewardedAd.load();
                return;
        }
    }

    @Override
    public final void startLoad() {
        // Both types only call notifyLoading; the loads themselves start in onPrepare.
        switch (this.type) {
            case 0:
                notifyLoading();
                return;
            default:
                notifyLoading();
                return;
        }
    }

    @Override
    public final void performShow() {
        int type = this.type;
        MyTargetBidder myTargetBidder = this.bidder;
        switch (type) {
            case 0:
                BaseInterstitialAd interstitialAd = this.fullscreenAd;
                // A missing ad or a null loadedAd reports "Ad not ready" and shows nothing.
                if ((interstitialAd != null ? interstitialAd.loadedAd : null) == null) {
                    reportError("Ad not ready");
                } else {
                    // The billing URL is cleared and then fired before show runs, so a second show
                    // cannot fire it again.
                    if (myTargetBidder != null) {
                        String burl = myTargetBidder.burlUrl;
                        if (burl != null) {
                            myTargetBidder.burlUrl = null;
                            BidRequestAgent.fireUrl(burl, null);
                        }
                    }
                    interstitialAd.show(getActivity());
                }
                return;
            default:
                // As in the interstitial branch, the billing URL is cleared and fired only for a
                // ready ad, so a show attempt with no loaded ad leaves it pending for a later
                // show.
                BaseInterstitialAd rewardedAd = this.fullscreenAd;
                if ((rewardedAd != null ? rewardedAd.loadedAd : null) == null) {
                    reportError("Ad not ready");
                } else {
                    if (myTargetBidder != null) {
                        String burl = myTargetBidder.burlUrl;
                        if (burl != null) {
                            myTargetBidder.burlUrl = null;
                            BidRequestAgent.fireUrl(burl, null);
                        }
                    }
                    rewardedAd.show(getActivity());
                }
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (this.type) {
            case 0:
                super.dispose();
                // Handing the ad to postResult lets onResultReceived destroy it. The field is
                // cleared so isReady returns false afterwards.
                postResult(this.fullscreenAd);
                this.fullscreenAd = null;
                return;
            default:
                // Same release as type 0: base dispose, post the held ad, then clear the field.
                super.dispose();
                postResult(this.fullscreenAd);
                this.fullscreenAd = null;
        }
    }
}
