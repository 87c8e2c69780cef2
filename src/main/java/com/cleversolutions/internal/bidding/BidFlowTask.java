/*
 * Runs one pass of a bidding auction over the session's units in order, starting at most one bid
 * request per run and returning whenever it must wait for a bid response or for a network adapter
 * to initialize. It is posted again to the worker by onInitialized and by
 * BiddingSession.cancelUnit, and each run restarts the scan from the first unit. A pass that ends
 * without pausing flushes the debug log. If this task is still the session's current flow, it then
 * clears session.flow and asks the controller to select a winner. The log buffer is shared across
 * runs.
 */
package com.cleversolutions.internal.bidding;

import android.content.Context;
import android.util.Log;

import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.AdapterInitListener;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.mediation.MediationRequest;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.util.Objects;

import registry.MediationRegistry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.CollectionUtils;

/**
 * Bidding load queue runnable task
 */
public final class BidFlowTask implements Runnable, AdapterInitListener {

    /**
     * May be null or reassigned; run reads it once into a local and does nothing when it is null.
     */
    public BiddingSession session;
    /**
     * Reused for every bid in this flow; its active state blocks overlapping runs, and its
     * bidFloor and requestId are set around each schedule call.
     */
    public final BidRequestBuilder request;

    /**
     * Collects the flow messages between flushes; run adds a header line on every pass, while
     * appendLog adds entries only in debug mode.
     */
    public final StringBuilder log;

    public BidFlowTask(@Nullable BiddingSession session, @NotNull Context ctx) {
        this.session = session;
        this.request = new BidRequestBuilder(ctx);
        this.log = new StringBuilder();
    }

    /**
     * The task is posted back to the worker rather than called directly, so the scan resumes from
     * the first unit and can now pass the initialized adapter.
     */
    @Override
    public void onInitialized(@NotNull MediationAdapter adapter) {
        // Rerun task after initializing network
        TaskDispatcher.postWorker(this);
    }

    /**
     * Each entry has the form " - <placementId>\t: <message>" followed by a newline.
     */
    public final void appendLog(BidRequestAgent unit, String message) {
        if (AdsRegistry.debugMode)
            log.append(" - ").append(unit.getPlacementId()).append("\t: ").append(message).append('\n');
    }

    /**
     * Prints the whole buffer as one verbose line under the given session's tag, then empties it;
     * outside debug mode the buffer is left untouched.
     */
    public final void flushLog(BiddingSession session) {
        // Print Bidding Session Flow log
        if (AdsRegistry.debugMode) {
            final String tag = session.getLogTag();
            if (AdsRegistry.debugMode) {
                Log.println(Log.VERBOSE, "CAS", tag + " " + log.toString());
            }
            log.setLength(0);
        }
    }

    @Override
    public void run() {
        // A local copy keeps the null check and the rest of the pass on the same session, even if
        // the field changes.
        final BiddingSession session = this.session;
        if (null == session) return;
        // A true result means the registry has taken the task to run later, so this pass stops.
        if (AdsRegistry.runWhenReady(this)) {
            if (AdsRegistry.debugMode) {
                MediationUtils.log(session.getLogTag(), "Flow was postponed.", 2);
            }
            return;
        }

        // Prevents a second bid request while the previous one is still in flight.
        if (request.isActive()) {
            if (AdsRegistry.debugMode) {
                MediationUtils.log(session.getLogTag(), "Flow is already running", 2);
            }
            return;
        }

        log.append("Flow state").append('\n');

        for (BidRequestAgent unit : session.units) {

            // A single unit waiting for a response halts the whole scan, so later units wait
            // behind it.
            if (unit.state == 2) {
                // Wait previous loading response
                appendLog(unit, "[PAUSED] Wait of bid response");
                flushLog(session);
                return;
            }

            // Start load only after timeout
            boolean delayPassed = unit.state < 4 && unit.startTime < System.currentTimeMillis();
            if (!delayPassed) {
                // Skip new load this unit until timeout expired
                appendLog(unit, "Delay has not yet passed");
                continue;
            }

            // Check if Unit Is Ready
            if (unit.isReady()) {
                appendLog(unit, "Bid already received");

                // The ready unit's price is handed to controller.applyRequestFloor, and later bids
                // in this scan read controller.requestFloor as their floor.
                double price = unit.getBidPrice();
                BiddingSession current = this.session;
                if (current != null) {
                    MediationRequest controller = current.controller;
                    if (controller != null)
                        controller.applyRequestFloor(price);
                }
                continue;
            }

            // This check comes before the try, so a skipped unsupported unit does not trigger
            // onUnitStateChanged.
            final MediationAdapter adapter = MediationRegistry.findAdapter(unit.getPlacementId());
            if (null == adapter) {
                // Skip ad unit as not supported
                continue;
            }

            try {
                if (adapter.isInitialized()) {
                    // Begin Request Bid at network SDK
                    appendLog(unit, "[PAUSED] Begin call bid");
                    flushLog(session);

                    // The order matters: the manager and floor are set before scheduling, and
                    // auctionId is copied from request.requestId only after schedule.
                    unit.setManager(this.session);
                    request.bidFloor = session.controller.requestFloor;
                    request.schedule(unit);
                    unit.auctionId = request.requestId;

                    // The return pauses the pass until the bid completes; the finally block still
                    // notifies the session first.
                    unit.parseResponse(request);
                    // Pause this load process until ad request not completed
                    return;
                }

                final int adapterState = adapter.state;
                // For adapter states 1 or 2, the unit is marked state 1 and the adapter is
                // initialized with this task as listener, so onInitialized reposts it.
                if (adapterState == 2 || adapterState == 1) {
                    appendLog(unit, "[PAUSED] Wait of initialize network");
                    flushLog(session);
                    unit.errorMessage = "Initialize";
                    unit.state = 1;
                    adapter.initialize(this);
                    return;
                }
                // For any other adapter state, the error is recorded and the scan continues; the
                // state name is used when the adapter has no message.
                final String error = adapter.errorMessage;
                appendLog(unit, "Initialization error: " + error);
                unit.errorMessage = (error != null) ? error : CollectionUtils.stateName(adapterState);
            } catch (Throwable e) {
                final String error = e.toString();
                session.onUnitError(error, unit);
                unit.scheduleRetry(360000L, error);
            } finally {
                // This runs on every exit from the try, including the returns above.
                session.onUnitStateChanged(unit);
            }
        }

        flushLog(session);

        /* Stop and release this flow */
        if (Objects.equals(this, session.flow)) {
            session.flow = null;
            session.controller.selectWinner();
        } else if (AdsRegistry.debugMode) {
            MediationUtils.log(session.getLogTag(), "Request Task mismatch", 2);
        }
    }
}
