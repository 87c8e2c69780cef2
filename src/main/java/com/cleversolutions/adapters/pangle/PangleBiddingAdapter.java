package com.cleversolutions.adapters.pangle;

import com.android.billingclient.api.ValuePair;
import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.bidding.BidInfo;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.bidding.BiddingSession;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Bid request agent that creates the Pangle agent for the ad type. It reports win and loss through
 * the loaded ad's PAGClientBidding.
 */
public final class PangleBiddingAdapter extends BidRequestAgent {

    public final String slotId;
    public int priceAccuracy;

    public PangleBiddingAdapter(
            int adType,
            NetInfo data,
            String slotId
    ) {
        super(adType, data);
        this.slotId = slotId;
    }

    @Override
    public final void checkExpiration(BidInfo bidInfo) {
        MediationAgent agent = this.agent;
        PangleAdHolder holder = agent instanceof PangleAdHolder ? (PangleAdHolder) agent : null;
        PAGClientBidding bidClient = holder != null ? holder.getBiddingClient() : null;
        // With no loaded ad there is nothing to report the loss to, so the agent is not disposed
        // on this path.
        if (bidClient == null) return;
        // Bidder name of the winning network as reported to Pangle
        String network = bidInfo.network;
        String winBidder;
        // network must not be null, because a switch on a null String throws
        // NullPointerException. MAX and AppLovin both map to "applovin". Unmatched names are
        // lowercased with Locale.ENGLISH so the result does not depend on the device locale.
        switch (network) {
            case "Tapjoy":
                winBidder = "tapjoy";
                break;
            case "MAX":
                winBidder = "applovin";
                break;
            case "AdMob":
                winBidder = "admob";
                break;
            case "IronSource":
                winBidder = "is";
                break;
            case "Facebook":
                winBidder = "fan";
                break;
            case "AppLovin":
                winBidder = "applovin";
                break;
            default:
                winBidder = network.toLowerCase(Locale.ENGLISH);
                break;
        }
        int reason = bidInfo.lossReason;
        // A reason of 2 maps to "2" and 100 maps to "100". Both 102 and 103 map to "102", and any
        // other value maps to "1". For example, 103 is sent as "102".
        String lossReason = reason != 2
                ? reason != 100 ? reason != 102 && reason != 103 ? "1" : "102" : "100"
                : "2";
        bidClient.loss(bidInfo.price, lossReason, winBidder);
        this.agent = null;
        agent.dispose();
    }

    @Override
    public final void onWinNotice(double price, ValuePair callback) {
        MediationAgent agent = this.agent;
        PangleAdHolder holder = agent instanceof PangleAdHolder ? (PangleAdHolder) agent : null;
        PAGClientBidding bidClient = holder != null ? holder.getBiddingClient() : null;
        // With no bidding client, no win is sent. The session gets a unit error with code 0, then
        // loadWinnerContent is called for this agent.
        if (bidClient == null) {
            // Failed Win notice
            ((BiddingSession) callback.first)
                    .onUnitError(
                            new StringBuilder()
                                    .append("Failed Win notice: ")
                                    .append("Bid client is null")
                                    .append(" Code: ")
                                    .append(0)
                                    .toString(),
                            (BidRequestAgent) callback.second
                    );
            BiddingSession.loadWinnerContent((BiddingSession) callback.first, (BidRequestAgent) callback.second);
            return;
        }
        // The price goes to Pangle before the callback receives an empty JSONObject.
        bidClient.win(price);
        callback.onNoticeDone(new JSONObject());
    }

    @Override
    public final void onUnitLoaded(MediationAgent agent) {
        // Loads from any agent other than the one this request created are ignored.
        if (!Objects.equals(this.agent, agent)) return;
        PangleAdHolder holder = agent instanceof PangleAdHolder ? (PangleAdHolder) agent : null;
        PangleAd ad = holder != null ? holder.getPangleAd() : null;
        Map<String, Object> info = ad != null ? ad.getMediaExtraInfo() : null;
        // Missing extra info, or a "price" that is not a Number, ends the bid with code 0. The
        // base onUnitLoaded is then not called.
        if (info == null) {
            failBid("Loaded but ad info is null");
            return;
        }
        Object cpm = info.get("price");
        Number number = cpm instanceof Number ? (Number) cpm : null;
        if (number == null) {
            failBid("Loaded but price is null");
            return;
        }
        double cpmPrice = number.doubleValue();
        // A positive price is used as is with accuracy 1. Otherwise the bid is lastPrice if
        // positive, else 0.001, with accuracy 2. For example, price 0 with lastPrice 1.5 bids 1.5.
        if (cpmPrice > 0) {
            priceAccuracy = 1;
            bidResponse = new Bid(cpmPrice);
        } else {
            agent.logError("Loaded with unknown price");
            priceAccuracy = 2;
            bidResponse = new Bid(lastPrice > 0 ? lastPrice : 0.001);
        }
        // bidResponse and priceAccuracy must be set before the base class handles the load.
        super.onUnitLoaded(agent);
    }

    @Override
    public final boolean isReady() {
        boolean ready = super.isReady();
        MediationAgent currentAgent = agent;
        return ready && currentAgent != null && currentAgent.isReady();
    }

    @Override
    public final void parseResponse(BidRequestBuilder request) {
        MediationAgent newAgent;
        // Type 1 is banner, 2 is interstitial and 4 is rewarded. Any other type fails the bid and
        // creates no agent.
        switch (adType) {
            case 2:
                newAgent = new PangleInterstitialAdapter(slotId);
                break;
            case 4:
                newAgent = new PangleRewardedAdapter(slotId);
                break;
            case 1:
                newAgent = new PangleBannerAdapter(slotId);
                break;
            default:
                failBid("Not supported format");
                return;
        }
        attachAgentToManager(newAgent);
        newAgent.setLoadListener(this);
        newAgent.markLoadStart();
    }

    @Override
    public final MediationAgent createAgent() {
        // Throws NullPointerException if parseResponse has not attached an agent.
        return Objects.requireNonNull(agent);
    }
}
