/*
 * Forwards InMobi banner callbacks to the banner agent and, when bidding is set, to the bid
 * request. Fetch callbacks concern the bid response: success goes to reportSuccess, and failure
 * posts a DeferredCallGroup with null meta info to a worker thread. Load callbacks report the
 * final result to the agent.
 */
package com.cleversolutions.adapters.inmobi;

import com.cleversolutions.ads.bidding.BidResult;
import com.cleversolutions.basement.TaskDispatcher;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import androidx.room.DeferredCallGroup;

import java.util.Map;
import java.util.Objects;

public final class InMobiBannerListener extends BannerAdEventListener {

    public final InMobiBidding bidding;
    public final InMobiBannerAgent agent;

    public InMobiBannerListener(InMobiBannerAgent agent, InMobiBidding bidding) {
        this.agent = agent;
        this.bidding = bidding;
    }

    @Override
    public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) {
        agent.onAdClicked();
    }

    @Override
    public void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        // A fetch failure is forwarded only while the bid request still points at this listener's
        // agent.
        if (bidding != null && Objects.equals(bidding.agent, agent)) {
            TaskDispatcher.postWorker(new DeferredCallGroup(bidding, null, status, 8));
        }
    }

    @Override
    public void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo info) {
        if (bidding != null) bidding.reportSuccess(agent, info);
    }

    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
        BidResult resultInfo = InMobiHelper.toBidResult(status);
        // The status is first converted by toBidResult into a message and a code, which are then
        // passed to the agent's event dispatch.
        agent.dispatchEvent(resultInfo.message, resultInfo.code, -1f);
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) {
        // The creative id is stored before onAdLoaded, so getExtraInfo already returns it when the
        // load is reported.
        agent.creativeId = info.getCreativeID();
        agent.onAdLoaded();
    }

}
