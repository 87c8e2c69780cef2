/*
 * Runs one bidding unit: it sends a bid request over HTTP, turns a JSON reply into a Bid, and
 * reports the outcome to the BiddingSession that hosts it. Replies reach onEvent, which sorts
 * status codes and errors into onBidFailed or onResponse. onResponse does not parse; it only
 * checks whether bidResponse was set beforehand, for example by parseBidResponse. Success raises
 * the request floor and either posts the session's flow task or selects a winner. Failure
 * schedules a retry, which clears the bid, and cancels the unit in the session. A separate
 * MediationAgent, attached through attachAgent, loads the ad itself and reports back through
 * onUnitLoaded and onUnitLoadFailed.
 */
package com.cleversolutions.ads.bidding;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.bidding.BidFlowTask;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.bidding.BiddingSession;
import com.cleversolutions.internal.mediation.HandlerTask;
import com.cleversolutions.internal.mediation.MediationHost;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.mediation.UnitListener;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.EventListener;
import com.cleversolutions.internal.services.HttpRequest;
import com.cleversolutions.internal.services.ServiceResponse;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BidRequestAgent extends BaseAgent implements UnitListener, BidCallback, EventListener {

    /**
     * Epoch milliseconds, compared with System.currentTimeMillis in checkExpiration; the bid
     * counts as expired once this time has passed.
     */
    public long expiresAt;
    /**
     * Matched against each bid's "impid" in parseBidResponse, so it must be set before a reply is
     * parsed; resetBid puts it back to "".
     */
    public String auctionId;
    /**
     * Null means no bid is held; getBidPrice and isReady both derive from it.
     */
    public Bid bidResponse;
    /**
     * Set to the bid price on success and zeroed by scheduleRetry; it feeds the "Last:" status
     * text.
     */
    public double lastPrice;
    public MediationAgent agent;
    public final int adType;

    /**
     * retryCount starts at 1, and attachAgent copies it into every agent it attaches.
     */
    public BidRequestAgent(int adType, NetInfo netInfo) {
        super(netInfo);
        Intrinsics.checkNotNullParameter(netInfo, "data");
        this.adType = adType;
        this.auctionId = "";
        this.retryCount = 1;
    }

    /**
     * Starts a request with no body. The callback, when given, handles the reply: onWinNotice
     * passes one and checkExpiration passes null.
     */
    public static void fireUrl(String url, com.android.billingclient.api.ValuePair callback) {
        new HttpRequest(url, null, callback, null).start();
    }

    public abstract void parseResponse(BidRequestBuilder requestBuilder) throws JSONException;

    public abstract MediationAgent createAgent();

    /**
     * The agent is initialized with the current bid price, or 0.0 when no bid is held. It becomes
     * the unit checked by onUnitLoadFailed and onUnitLoaded.
     */
    public final void attachAgent(MediationAgent agent, MediationHost manager) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        Intrinsics.checkNotNullParameter(manager, "manager");
        agent.initialize(manager, getBidPrice(), networkInfo);
        agent.retryCount = retryCount;
        this.agent = agent;
    }

    public final void attachAgentToManager(MediationAgent agent) {
        MediationHost manager = getManager();
        Intrinsics.checkNotNull(manager);
        attachAgent(agent, manager);
    }

    /**
     * Code 0 with delay -1 picks no special retry time, so the base scheduleRetry receives -1.
     */
    public final void failBid(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        onBidFailed(0, -1, message);
    }

    /**
     * The retry delay depends on the code. Code 2 waits 10000 ms, and codes 6 or 1004 wait 360000
     * ms. Any other code keeps the given delay, which every caller in this class passes as -1.
     * Logging comes first, while the elapsed time still applies. The retry then clears the bid,
     * and the session drops the unit last.
     */
    public final void onBidFailed(int code, long delay, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        MediationHost manager = getManager();
        if (manager != null) {
            manager.onUnitLog(new StringBuilder("Bid failed: ").append(message).append(" [").append(getElapsedMillis()).append(" millis]").toString(), this, true);
        }
        // With lastPrice 1.5 and message "No bid", the status text becomes "Last: 1.5000 Error: No
        // bid".
        String lastText = String.format("Last: %.4f", Arrays.copyOf(new Object[]{lastPrice}, 1));
        Intrinsics.checkNotNullExpressionValue(lastText, "format(format, *args)");
        lastText = lastText + " Error: " + message;
        long retryTime = delay;
        if (code == 2) {
            retryTime = 10000L;
        } else if (code == 6 || code == 1004) {
            retryTime = 360000L;
        }
        scheduleRetry(retryTime, lastText);
        MediationHost host = getManager();
        BiddingSession session = host instanceof BiddingSession ? (BiddingSession) host : null;
        if (session != null) session.cancelUnit(this);
    }

    /**
     * state 0 together with a held bid makes isReady true. The "Last:" text then replaces the
     * cleared errorMessage.
     */
    public final void onBidSuccess() {
        errorMessage = "";
        state = 0;
        lastPrice = getBidPrice();
        String lastText = String.format("Last: %.4f", Arrays.copyOf(new Object[]{lastPrice}, 1));
        Intrinsics.checkNotNullExpressionValue(lastText, "format(format, *args)");
        errorMessage = lastText;
        MediationHost host = getManager();
        BiddingSession session = host instanceof BiddingSession ? (BiddingSession) host : null;
        if (session != null) {
            MediationRequest controller = session.controller;
            // The controller is notified before any floor change or winner selection below.
            controller.notifyUnit(this);

            String sessionTag = session.getLogTag();
            String networkName = getNetworkName();
            if (AdsRegistry.debugMode) {
                StringBuilder builder = new StringBuilder("Bid success: ");
                String priceText = AdsRegistry.formatForPrice.format(getBidPrice());
                Intrinsics.checkNotNullExpressionValue(priceText, "Session.formatForPrice.format(this)");
                String logMessage = builder.append(priceText).append(" [").append(getElapsedMillis()).append(" millis]").toString();
                Log.println(Log.DEBUG, "CAS", sessionTag + " [" + networkName + "] "
                        + (!Intrinsics.areEqual(getDisplayId(), getNetworkName())
                        ? new StringBuilder(logMessage).append(" from ").append(getDisplayId()).toString()
                        : logMessage));
            }
            // When a flow exists, the bid price raises the flow session's floor and the flow task
            // is posted. The pending request is cancelled only when isIdleOrWaitingFor returns true;
            // otherwise only a log line is written.
            BidFlowTask flow = session.flow;
            if (flow != null) {
                double price = getBidPrice();
                BiddingSession flowSession = flow.session;
                if (flowSession != null) {
                    MediationRequest flowController = flowSession.controller;
                    if (flowController != null) {
                        flowController.applyRequestFloor(price);
                    }
                }
                TaskDispatcher.postWorker(flow);
                HandlerTask request = flow.request;
                if (!request.isIdleOrWaitingFor(this)) {
                    BiddingSession owner = flow.session;
                    if (owner != null) {
                        String ownerTag = owner.getLogTag();
                        String unitTag = getNetworkName();
                        if (AdsRegistry.debugMode) {
                            Log.println(Log.VERBOSE, "CAS",
                                    ownerTag + " [" + unitTag + "] Bid response is not actual");
                        }
                    }
                } else {
                    request.cancel();
                }
            } else {
                // Without a flow, the bid price becomes the floor before the winner is chosen, so
                // the choice sees the new floor.
                controller.applyRequestFloor(getBidPrice());
                controller.selectWinner();
            }
        }
    }

    /**
     * This agent is the listener, so the reply arrives at onEvent.
     */
    public final void sendBidRequest(String host, String body) {
        Intrinsics.checkNotNullParameter(host, "host");
        new HttpRequest(host, body, null, this).start();
    }

    public void resetBid() {
        bidResponse = null;
        auctionId = "";
    }

    /**
     * Acts only once expiresAt is in the past. It disposes the attached agent, fires the loss URL
     * with the notice's price and loss reason, and clears the bid so isReady turns false.
     */
    public void checkExpiration(BidInfo loss) {
        // The notice supplies the price and reason placed into the loss URL.
        int lossReason = loss.lossReason;
        double minPrice = loss.price;
        boolean expired = this.expiresAt < System.currentTimeMillis();
        if (expired) {
            MediationAgent ad = agent;
            if (ad != null) {
                ad.log("Ad has Expired");
                ad.disposeSafely();
                agent = null;
            }
            Bid bid = bidResponse;
            if (bid != null) {
                // fillTrackingUrl may return null, in which case no URL is fired. The notice price
                // fills both price arguments.
                String lossUrl = bid.fillTrackingUrl("lurl", minPrice, minPrice, lossReason);
                if (lossUrl != null) {
                    fireUrl(lossUrl, null);
                }
            }
            resetBid();
        }
    }

    /**
     * callback.first is the session and callback.second is the agent. Without a bid, an error with
     * code 0 is reported and the winner content still loads. With a bid, the "nurl" gets the bid's
     * own price and the given price. When that URL is null, the callback completes at once with an
     * empty JSON object.
     */
    public void onWinNotice(double price, com.android.billingclient.api.ValuePair callback) {
        Bid bid = bidResponse;
        if (bid == null) {
            ((BiddingSession) callback.first).onUnitError(
                    new StringBuilder("Failed Win notice: ").append("Bid is null").append(" Code: ").append(0).toString(),
                    (BidRequestAgent) callback.second);
            BiddingSession.loadWinnerContent((BiddingSession) callback.first, (BidRequestAgent) callback.second);
        } else {
            String winUrl = bid.fillTrackingUrl("nurl", bid.price, price, 0);
            if (winUrl != null) {
                fireUrl(winUrl, callback);
            } else {
                callback.onNoticeDone(new JSONObject());
            }
        }
    }

    /** True when this unit does not bid for the named request. */
    public boolean isPlatformUnsupported(String requestName) {
        return false;
    }

    /**
     * The default implementation loads nothing and reports false.
     */
    public boolean loadAdData(String network, NetInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return false;
    }

    /**
     * Takes "seat" from the seat entry and "bidid" and "cur" from the top level, with currency
     * defaulting to "USD" and price to 0.0. For example, with auctionId "a1", seatbid[0] holding a
     * bid with impid "b" and seatbid[1] holding impid "a1" and price 2.0, the Bid comes from
     * seatbid[1] with price 2.0.
     */
    public final void parseBidResponse(JSONObject response) {
        String impId = auctionId;
        Intrinsics.checkNotNullParameter(impId, "auctionId");
        Bid result = null;
        try {
            // An empty object skips the search and leaves the result null.
            if (!(response.length() == 0)) {
                JSONArray seatsArray = response.optJSONArray("seatbid");
                if (seatsArray != null) {
                    int seats = seatsArray.length();
                    // The first bid matching the auction id wins
                    search:
                    for (int i = 0; i < seats; ++i) {
                        JSONObject item = seatsArray.getJSONObject(i);
                        JSONArray bidArray = item.optJSONArray("bid");
                        if (bidArray != null) {
                            int bids = bidArray.length();
                            for (int j = 0; j < bids; ++j) {
                                JSONObject bid = bidArray.getJSONObject(j);
                                if (Intrinsics.areEqual(bid.optString("impid"), impId)) {
                                    String seat = item.optString("seat");
                                    Intrinsics.checkNotNullExpressionValue(seat, "item.optString(\"seat\")");
                                    String bidId = response.optString("bidid");
                                    Intrinsics.checkNotNullExpressionValue(bidId, "optString(\"bidid\")");
                                    String currency = response.optString("cur", "USD");
                                    Intrinsics.checkNotNullExpressionValue(currency, "optString(\"cur\", \"USD\")");
                                    double price = bid.optDouble("price", 0.0);
                                    String adm = bid.optString("adm");
                                    Intrinsics.checkNotNullExpressionValue(adm, "targetObj.optString(\"adm\")");

                                    result = new Bid(bid, seat, bidId, currency, price, adm);
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable err) {
            // Any exception is logged and leaves the result null, for example a seatbid entry that
            // is not an object.
            MediationUtils.logError(err, new StringBuilder("Create bid response").append(": "), err);
        }
        // Always assigned, so a reply with no matching impid or a parse error clears any earlier
        // bid.
        bidResponse = result;
    }

    /**
     * Only the attached agent counts. Banners (adType 1) are disposed. The failed bid is then used
     * up: onBidFailed schedules a retry, and that retry clears the bid.
     */
    @Override
    public final void onUnitLoadFailed(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        // The listener is detached before the identity check, so a replaced agent stops reporting
        // as well.
        agent.setLoadListener(null);
        if (Intrinsics.areEqual(this.agent, agent)) {
            if (adType == 1) {
                agent.disposeSafely();
            }
            onBidFailed(agent.getLastErrorCode(), -1, agent.errorMessage);
        }
    }

    @Override
    public final void onResult(BidResult result) {
        // Every BidResult is routed as a failure with its own code and message.
        onBidFailed(result.code, -1, result.message);
    }

    @Override
    public final AdType getAdType() {
        // Codes 1, 2, 8 and 4 map to Banner, Interstitial, Native and Rewarded. Any other code
        // maps to None.
        switch (adType) {
            case 1:
                return AdType.Banner;
            case 2:
                return AdType.Interstitial;
            case 8:
                return AdType.Native;
            case 4:
                return AdType.Rewarded;
            default:
                return AdType.None;
        }
    }

    @Override
    public void onResponse(JSONObject jsonResponse) {
        // Without a bid, the "nbr" field picks the message, and 0 or an unlisted value keeps "No
        // bid". All these cases fail with code 3, which selects no special retry time.
        if (bidResponse == null) {
            String msg = "No bid";
            switch (jsonResponse.optInt("nbr")) {
                case 0:
                    break;
                case 1:
                    msg = "Technical Error";
                    break;
                case 2:
                    msg = "Invalid Request";
                    break;
                case 3:
                    msg = "Known Web Spider";
                    break;
                case 4:
                    msg = "Suspected Non-Human Traffic";
                    break;
                case 5:
                    msg = "Cloud, Data center, or Proxy IP";
                    break;
                case 6:
                    msg = "Unsupported Device";
                    break;
                case 7:
                    msg = "Blocked Publisher or Site";
                    break;
                case 8:
                    msg = "Unmatched User";
                    break;
                case 9:
                    msg = "Daily Reader Cap Met";
                    break;
                case 10:
                    msg = "Daily Domain Cap Met";
                    break;
            }
            onBidFailed(3, -1, msg);
        } else {
            onBidSuccess();
        }
    }

    @Override
    public final void onEvent(ServiceResponse response) {
        JSONObject jsonResponse = response.toJson();
        int code = response.statusCode;
        // 204 means "No bid" with code 3, and 400 means an invalid request. Otherwise a transport
        // error wins over the body, and an absent or empty body counts as a failure.
        if (code != 204) {
            if (code != 400) {
                Throwable error = response.error;
                if (error != null) {
                    String message = error.toString();
                    Intrinsics.checkNotNullParameter(message, "message");
                    onBidFailed(0, -1, message);
                } else if (jsonResponse != null && jsonResponse.length() != 0) {
                    onResponse(jsonResponse);
                } else {
                    onBidFailed(0, -1, "Response is empty");
                }
            } else {
                onBidFailed(0, -1, "Invalid Bid request");
            }
        } else {
            onBidFailed(3, -1, "No bid");
        }
    }

    /**
     * A load of the attached agent reports success again using whatever bid is still held.
     */
    @Override
    public void onUnitLoaded(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        agent.setLoadListener(null);
        if (Intrinsics.areEqual(this.agent, agent)) {
            onBidSuccess();
        }
    }

    public final double getBidPrice() {
        Bid bid = bidResponse;
        // Returns 0.0 when no bid is held, including while a retry is waiting.
        return bid != null ? bid.price : 0.0;
    }

    @Override
    public boolean isReady() {
        // Both checks are needed: markTimeout sets state 4 but keeps the bid, so a timed-out unit
        // reports not ready.
        return bidResponse != null && state == 0;
    }

    /**
     * Unlike onBidFailed, this passes false to onUnitLog, schedules no retry and keeps the bid.
     */
    @Override
    public final void markTimeout() {
        state = 4;
        MediationHost manager = getManager();
        if (manager != null) manager.onUnitLog("Bid Timeout", this, false);
        MediationHost host = getManager();
        BiddingSession session = host instanceof BiddingSession ? (BiddingSession) host : null;
        if (session != null) session.cancelUnit(this);
    }

    /**
     * The price and bid are cleared before the base scheduling, so getBidPrice returns 0.0 while the
     * unit waits.
     */
    @Override
    public final void scheduleRetry(long delay, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        lastPrice = 0.0;
        resetBid();
        super.scheduleRetry(delay, message);
    }
}
