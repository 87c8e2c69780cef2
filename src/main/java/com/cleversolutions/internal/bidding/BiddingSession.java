/*
 * Holds one bidding auction: the bid units for one ad type, tied to a MediationRequest controller
 * that receives state changes and picks winners. After a winner is chosen, loadWinnerContent loads
 * its ad through an agent whose load listener is this session, watched by the shared timeout task.
 * On a successful load, loss notices go to the other ready units and the controller is reset. On a
 * failed load, the winner unit is marked failed or timed out and the controller request restarts.
 * The session also answers MediationHost queries from the controller and writes debug logs under
 * "<type name> Bidding".
 */
package com.cleversolutions.internal.bidding;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.ValuePair;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.bidding.BidInfo;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.mediation.HandlerTask;
import com.cleversolutions.internal.mediation.MediationHost;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.mediation.UnitListener;
import com.cleversolutions.internal.services.AdsRegistry;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BiddingSession implements MediationHost, UnitListener {

    @NotNull
    public final AdType type;

    @NotNull
    public final BidRequestAgent[] units;

    @NotNull
    public final MediationRequest controller;

    /**
     * One timeout task is shared by all winner content loads; it is cancelled on load success,
     * load failure and load exceptions.
     */
    @NotNull
    public final HandlerTask timeout = new HandlerTask();

    /**
     * Null when no flow is running; BidFlowTask clears it when its pass completes.
     */
    @Nullable
    public BidFlowTask flow;

    public BiddingSession(@NotNull AdType type, @NotNull BidRequestAgent[] units,
                          @NotNull MediationRequest controller) {
        this.type = type;
        this.units = units;
        this.controller = controller;
    }

    /**
     * Loads the content of the winning unit after the win notice.
     */
    public static final void loadWinnerContent(BiddingSession session, BidRequestAgent unit) {
        HandlerTask timeout = session.timeout;
        try {
            // An agent already attached to the unit is reused; otherwise createAgent may throw,
            // which leads into the catch below.
            MediationAgent agent = unit.agent;
            if (agent == null) {
                agent = unit.createAgent();
            }
            unit.attachAgent(agent, session);
            agent.setLoadListener(session);
            // With the agent in state 2 nothing is scheduled here; the result arrives through this
            // session's listener callbacks.
            if (agent.state == 2) {
                if (AdsRegistry.debugMode) {
                    Log.println(Log.VERBOSE, "CAS", session.getLogTag() + " [" + unit.getPlacementId()
                            + "] Wait of Ad content loaded");
                }
            } else if (agent.isReady()) {
                if (AdsRegistry.debugMode) {
                    Log.println(Log.VERBOSE, "CAS", session.getLogTag() + " [" + unit.getPlacementId()
                            + "] Ready to present Ad content");
                }
                // An already ready agent completes at once, on the same path a load callback would
                // take.
                session.onUnitLoaded(agent);
            } else {
                if (AdsRegistry.debugMode) {
                    Log.println(Log.VERBOSE, "CAS", session.getLogTag() + " [" + unit.getPlacementId()
                            + "] Begin load Ad content");
                }
                timeout.schedule(agent);
            }
        } catch (Throwable e) {
            // On failure, the timeout is cancelled, the unit is marked failed with a retry delay,
            // and the controller is notified and restarted.
            session.onUnitError("Load content failed: " + e, unit);
            timeout.cancel();
            unit.onBidFailed(0, 360000L, e.toString());
            MediationRequest controller = session.controller;
            controller.notifyUnit(unit);
            controller.startRequest();
        }
    }

    public final String getLogTag() {
        // For a controller type name X, this gives "X Bidding".
        return controller.getTypeName() + " Bidding";
    }

    @Override
    public final void onUnitLog(@NotNull String message, @NotNull BaseAgent unit, boolean verbose) {
        if (AdsRegistry.debugMode) {
            Log.println(verbose ? Log.VERBOSE : Log.DEBUG, "CAS", getLogTag() + " [" + unit.getPlacementId() + "] " + message);
        }
    }

    @Override
    public final void onUnitLoadFailed(@NotNull MediationAgent agent) {
        // The agent is detached and the timeout cancelled. The unit owning the agent is found: in
        // state 4 the unit takes back the listener and is marked timed out; otherwise it fails
        // with the agent's error. The controller restarts even when no unit matches.
        String lastMessage = agent.errorMessage;
        if (AdsRegistry.debugMode) {
            Log.println(Log.DEBUG, "CAS", getLogTag() + " [" + agent.getPlacementId()
                    + "] " + (new StringBuilder("Winner content failed to load: ")).append(lastMessage).toString());
        }

        // Cancel other ad queue's
        timeout.cancel();
        agent.setLoadListener(null);

        // Find winner and notify error at this
        for (BidRequestAgent unit : units) {
            if (Objects.equals(unit.agent, agent)) {
                if (agent.state == 4) {
                    agent.setLoadListener(unit);
                    unit.markTimeout();
                    break;
                }
                unit.onBidFailed(agent.getLastErrorCode(), 360000L, agent.errorMessage);
                break;
            }
        }
        controller.startRequest();
    }

    @Override
    public void onUnitStateChanged(BaseAgent unit) {
        controller.notifyUnit(unit);
    }

    public final void sendWinNotice(@NotNull BidRequestAgent unit, double loser) {
        // The clearing price is the highest other bid strictly between loser and the winner's
        // price, else loser. Example: winner 2.0, loser 0.5, others 1.2 and 2.5 gives 1.2. If it
        // ends below 0.0001, 80% of the winner is used: winner 2.0, loser 0, no others gives 1.6.
        double winnerPrice = unit.getBidPrice();
        double clearingPrice = loser;
        for (BidRequestAgent item : units) {
            if (Objects.equals(item, unit))
                continue;
            if (item.getBidPrice() > clearingPrice && item.getBidPrice() < winnerPrice)
                clearingPrice = item.getBidPrice();
        }
        if (clearingPrice < 0.0001)
            clearingPrice = winnerPrice * 0.8;

        if (AdsRegistry.debugMode) {
            final String clearingPriceStr = AdsRegistry.formatForPrice.format(clearingPrice);
            Log.println(Log.VERBOSE, "CAS", getLogTag() + " [" + unit.getPlacementId()
                    + "] Send Win notice, clearing price: " + clearingPriceStr);
        }
        unit.onWinNotice(clearingPrice, new ValuePair(this, unit));
    }

    public final void sendLossNotice(@Nullable BidRequestAgent unit, @NotNull BidInfo info) {
        // The winner may be null, and then every ready unit is notified. A failure on one unit is
        // reported without stopping the loop, and the message is built every time but printed only
        // in debug mode.
        final StringBuilder log = new StringBuilder();
        log.append("Send Loss notice, clearing price ");
        log.append(AdsRegistry.formatForPrice.format(info.price));
        log.append(':');
        for (BidRequestAgent item : units) {
            try {
                if (Objects.equals(item, unit) || !item.isReady())
                    continue;
                log.append(' ');
                log.append(item.getPlacementId());

                item.checkExpiration(info);
            } catch (Throwable e) {
                onUnitError("Send Loss notice failed: " + e, item);
            }
        }
        if (AdsRegistry.debugMode)
            Log.println(Log.VERBOSE, "CAS", getLogTag() + " " + log);
    }

    @NotNull
    @Override
    public AdSize getAdSize() {
        return controller.getRequestOptions();
    }

    @NotNull
    @Override
    public AdType getAdType() {
        return type;
    }

    @NotNull
    @Override
    public Context getContext() {
        return controller.getContext();
    }

    @Override
    public void onUnitLoaded(@NotNull MediationAgent agent) {
        if (AdsRegistry.debugMode) {
            Log.println(Log.DEBUG, "CAS", getLogTag() + " [" + agent.getPlacementId() + "] Winner content loaded");
        }
        // Cancel other ad queue's
        timeout.cancel();
        agent.setLoadListener(null);
        // The loaded agent's unit is excluded from the loss notices, and its own price is the
        // clearing price in the notice; controller.reset runs even when no unit owns the agent.
        for (BidRequestAgent unit : units) {
            if (Objects.equals(unit.agent, agent)) {
                // Notify loses
                sendLossNotice(unit, new BidInfo(102, unit.getBidPrice(), unit.getPlacementId()));
                break;
            }
        }
        controller.reset();
    }

    @Override
    public void onUnitError(@NotNull String message, @NotNull BaseAgent unit) {
        // Logged at warn level whether or not debug mode is on.
        Log.println(Log.WARN, "CAS", getLogTag() + " [" + unit.getPlacementId() + "] " + message);
    }

    /**
     * Notifies the controller and re-posts the active flow. The flow's request is cancelled only
     * when it waits for this unit or for none.
     */
    public final void cancelUnit(BidRequestAgent unit) {
        onUnitStateChanged(unit);

        BidFlowTask activeFlow = flow;
        if (null != activeFlow) {
            // The flow is posted again in both branches, so the scan restarts even when the
            // pending request is kept.
            TaskDispatcher.postWorker(activeFlow);
            HandlerTask request = activeFlow.request;
            if (request.isIdleOrWaitingFor(unit))
                request.cancel();
            else {
                BiddingSession session = activeFlow.session;
                if (null != session && AdsRegistry.debugMode)
                    Log.println(Log.VERBOSE, "CAS", session.getLogTag() + " [" + unit.getPlacementId() + "] Bid response is not actual");
            }
        }
    }

    public final BidRequestAgent getReadyUnit() {
        // Returns the highest-priced ready unit whose agent is also ready, or null if there is
        // none. Ties go to the later unit, because only a strictly higher current price skips a
        // unit. Without a network, an agent not allowed offline is passed over, so a lower bid can
        // still win.
        BidRequestAgent readyUnit = null;
        boolean hasNetwork = AdsRegistry.connectivityProvider.isConnected();
        for (BidRequestAgent unit : units) {
            if (!unit.isReady() || readyUnit != null && readyUnit.getBidPrice() > unit.getBidPrice())
                continue;
            final MediationAgent agent = unit.agent;
            if (agent != null && agent.isReady()) {
                // Without a network, only agents whose isOfflineShowAllowed is true may be chosen.
                if (hasNetwork || agent.isOfflineShowAllowed())
                    readyUnit = unit;
                else
                    agent.log("Ready but show are not allowed without network connection");
            }
        }
        return readyUnit;
    }

    public final BidRequestAgent getBestUnit() {
        // Unlike getReadyUnit, this ignores the agent and connectivity; the highest ready bid
        // wins, and ties go to the later unit.
        BidRequestAgent topUnit = null;
        for (BidRequestAgent unit : units) {
            if (unit.isReady() && (topUnit == null || !(topUnit.getBidPrice() > unit.getBidPrice())))
                topUnit = unit;
        }
        return topUnit;
    }
}
