/*
 * Drives one Mintegral bid-based fullscreen ad, either interstitial or rewarded video. onPrepare
 * creates the matching handler, registers this agent as its listener, starts loading from the bid
 * token in the shared ids, and keeps the handler in adHandler. performShow asks the handler
 * whether the bid is ready before calling showFromBid; otherwise it reports "Ad not ready". SDK
 * callbacks become onAdShown, reportError and scheduleClose, and for rewarded video markRewarded
 * when the view was completed. dispose detaches the listener and drops the handler, so isReady
 * then returns false and getExtraInfo returns null.
 */
package com.cleversolutions.adapters.mintegral;

import com.cleversolutions.ads.bidding.BidResult;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.adapters.adcolony.AdColonyFullscreenAd;
import com.google.android.play.core.assetpacks.MediationUtils;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * One agent serves both bid formats. kind 0 is the interstitial and any other value is rewarded
 * video. adHandler always holds the handler type matching kind, which every cast below relies
 * on.
 */
public final class MintegralBidFullscreenAd extends MediationAgent implements
        NewInterstitialListener,
        RewardVideoListener {

    /**
     * Shared with the bidder, which writes the winning token into it before this agent is created.
     */
    public final MBridgeIds bridgeIds;
    public final int kind;
    /**
     * Null before onPrepare and after dispose.
     */
    public Object adHandler;

    // region Load
    @Override
    public void onPrepare() {
        switch (kind) {
            case 0: {
                // The listener is set before loadFromBid so load callbacks reach this agent from
                // the start.
                MBBidNewInterstitialHandler interstitial = new MBBidNewInterstitialHandler(
                        getContext(), bridgeIds.getPlacementId(), bridgeIds.getUnitId());

                interstitial.setInterstitialVideoListener(this);
                interstitial.loadFromBid(bridgeIds.getBidToken());
                adHandler = interstitial;
                break;
            }
            default: {
                MBBidRewardVideoHandler rewardVideo = new MBBidRewardVideoHandler(getContext(),
                        bridgeIds.getPlacementId(), bridgeIds.getUnitId());

                rewardVideo.setRewardVideoListener(this);
                rewardVideo.loadFromBid(bridgeIds.getBidToken());
                adHandler = rewardVideo;
                break;
            }
        }
    }
    // endregion

    @Override
    public void startLoad() {
        // Both kinds only notify loading; the network request itself is issued from onPrepare.
        switch (kind) {
            case 0:
                notifyLoading();
                break;
            default:
                notifyLoading();
        }
    }

    @Override
    public boolean isReady() {
        switch (kind) {
            case 0: {
                // Readiness needs only the base state and a handler; whether the SDK bid is
                // actually ready is checked later, in performShow.
                if (!super.isReady()) return false;
                Object adHandler = this.adHandler;
                return adHandler != null;
            }
            default:{
                if (!super.isReady()) return false;
                Object adHandler = this.adHandler;
                return adHandler != null;
            }
        }
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0:
                super.dispose();
                // Clearing the listener stops later SDK callbacks from reaching an agent that has
                // been disposed.
                MBBidNewInterstitialHandler interstitial = (MBBidNewInterstitialHandler) adHandler;
                if (interstitial != null) interstitial.setInterstitialVideoListener(null);
                adHandler = null;
                break;
            default:
                super.dispose();
                MBBidRewardVideoHandler rewardVideo = (MBBidRewardVideoHandler) adHandler;
                if (rewardVideo != null) rewardVideo.setRewardVideoListener(null);
                adHandler = null;
        }
    }

    // region Show
    @Override
    public void performShow() {
        switch (kind) {
            case 0: {
                boolean result;
                MBBidNewInterstitialHandler interstitial =
                        (MBBidNewInterstitialHandler) adHandler;
                // A missing handler counts as not ready and gets the same "Ad not ready" report as
                // an unready bid.
                if (interstitial != null) {
                    result = interstitial.isBidReady();
                } else {
                    result = false;
                }
                if (result) {
                    interstitial.showFromBid();
                } else {
                    reportError("Ad not ready");
                }
                break;
            }
            default: {
                boolean result;
                MBBidRewardVideoHandler rewardedVideo = (MBBidRewardVideoHandler) adHandler;
                if (rewardedVideo != null) {
                    result = rewardedVideo.isBidReady();
                } else {
                    result = false;
                }
                if (result) {
                    rewardedVideo.showFromBid();
                } else {
                    reportError("Ad not ready");
                }
            }
        }
    }
    // endregion

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String error) {
        // Resource and video load failures share the same mapping from error text to message and
        // code.
        BidResult result = MediationUtils.mintegralBidResult(error);
        dispatchEvent(result.message, result.code, -1f);
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String error) {
        BidResult result = MediationUtils.mintegralBidResult(error);
        dispatchEvent(result.message, result.code, -1f);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        switch (kind) {
            case 0:
                onAdShown();
                break;
            default:
                onAdShown();
        }
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        // Nothing to do here
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String msg) {
        switch (kind) {
            case 0:
                // A null message from the SDK is reported as "Internal" so reportError always
                // receives text.
                reportError(msg == null ? "Internal" : msg);
                break;
            default:
                reportError(msg == null ? "Internal" : msg);
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        // Nothing to do here.
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo info) {
        switch (kind) {
            case 0:
                scheduleClose();
                break;
            default:
                // The reward is marked before scheduleClose, and only when the SDK reports a
                // complete view; the interstitial branch never reads info.
                if (info.isCompleteView()) markRewarded();
                scheduleClose();
        }
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
    }

    @Override
    public boolean isOfflineShowAllowed() {
        switch (kind) {
            // Rewarded video (kind 1) is never skippable.
            case 1:
                return false;
            default:
                return !((Object) this instanceof AdColonyFullscreenAd);
        }
    }

    @Override
    public String getVersionName() {
        return "MAL_16.4.41";
    }

    /**
     * The bidder passes kind 0 for interstitial and kind 1 for rewarded video.
     */
    public MintegralBidFullscreenAd(MBridgeIds ids, int kind) {
        this.kind = kind;
        bridgeIds = ids;
    }

    @Override
    public String getExtraInfo() {
        // Returns the SDK request id of the current handler, or null when none is held.
        if (kind == 0) {
            MBBidNewInterstitialHandler interstitial =
                    (MBBidNewInterstitialHandler) adHandler;
            if (interstitial == null) return null;
            return interstitial.getRequestId();
        } else {
            MBBidRewardVideoHandler rewardedVideo = (MBBidRewardVideoHandler) adHandler;
            if (rewardedVideo == null) return null;
            return rewardedVideo.getRequestId();
        }
    }
}
