/*
 * Bid request for an InMobi placement that turns a bid response into a mediation agent.
 * parseResponse creates an agent for the ad type, attaches it, and posts a MainThreadSteps task to
 * the main thread with the builder's context. createAgent then returns the inherited agent field.
 * Fetch results from the listeners come back here: reportSuccess posts the meta info with a
 * NO_ERROR status, mirroring the failure path in the listeners, which posts a null info.
 */
package com.cleversolutions.adapters.inmobi;

import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import androidx.browser.trusted.MainThreadSteps;
import androidx.room.DeferredCallGroup;

import java.util.Objects;

public final class InMobiBidding extends BidRequestAgent {

    public final long placementId;
    /**
     * Defaults to "InMobi" and is returned by getNetworkName.
     */
    public String networkName;

    public InMobiBidding(int adType, NetInfo data, long placementId) {
        super(adType, data);
        this.placementId = placementId;
        networkName = "InMobi";
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public void parseResponse(BidRequestBuilder builder) {
        MediationAgent mediationAgent;
        // An adType of 1 yields a banner agent; any other value yields an interstitial agent.
        if (adType == 1) {
            mediationAgent = new InMobiBannerAgent(placementId, this);
        } else {
            mediationAgent = new InMobiInterstitialAgent(placementId, this);
        }
        attachAgentToManager(mediationAgent);
        TaskDispatcher.postMain(new MainThreadSteps(this, builder.context, 21));
    }

    @Override
    public MediationAgent createAgent() {
        MediationAgent agent = this.agent;
        // Throws NullPointerException if no agent is set.
        Objects.requireNonNull(agent);
        return agent;
    }

    public void reportSuccess(MediationAgent agent, AdMetaInfo info) {
        // Success reported by an agent that is no longer this request's agent is ignored.
        if (Objects.equals(this .agent, agent)) {
            InMobiAdRequestStatus status = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_ERROR);
            TaskDispatcher.postWorker(new DeferredCallGroup(this, info, status, 8));
        }
    }

    public static final int DEFAULT_CODE = 0;

}
