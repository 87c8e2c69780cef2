/*
 * Forwards InMobi interstitial callbacks to the interstitial agent and, when bidding is set, to
 * the bid request. Display callbacks map to shown, click, close and error events, and a rewards
 * callback marks the agent as rewarded. Fetch and load callbacks follow the same paths as the
 * banner listener: fetch results go to the bid request, and load results go to the agent.
 */
package com.cleversolutions.adapters.inmobi;

import com.cleversolutions.ads.bidding.BidResult;
import com.cleversolutions.basement.TaskDispatcher;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import androidx.room.DeferredCallGroup;

import java.util.Map;
import java.util.Objects;

public final class InMobiInterstitialListener extends InterstitialAdEventListener {

    public final InMobiBidding bidding;
    public final InMobiInterstitialAgent agent;

    public InMobiInterstitialListener(InMobiInterstitialAgent agent, InMobiBidding bidding) {
        this.agent = agent;
        this.bidding = bidding;
    }

    @Override
    public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {
        agent.onAdClicked();
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {
        // Dismissal is reported by scheduling the close rather than by closing immediately.
        agent.scheduleClose();
    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial ad) {
        // This callback carries no status, so a fixed message is reported.
        agent.reportError("Internal");
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
        agent.onAdShown();
    }

    @Override
    public void onAdFetchFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        // A fetch failure is forwarded only while the bid request's agent is this listener's
        // agent.
        if (bidding != null && Objects.equals(bidding.agent, agent)) {
            TaskDispatcher.postWorker(new DeferredCallGroup(bidding, null, status, 8));
        }
    }

    @Override
    public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
        if (bidding != null) bidding.reportSuccess(agent, info);
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        BidResult resultInfo = InMobiHelper.toBidResult(status);
        // The status is converted by toBidResult into the message and code passed to the agent.
        agent.dispatchEvent(resultInfo.message, resultInfo.code, -1f);
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
        // The creative id is set before onAdLoaded, so getExtraInfo returns it as soon as the load
        // is reported.
        agent.creativeId = info.getCreativeID();
        agent.onAdLoaded();
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> params) {
        agent.markRewarded();
    }

}
