/*
 * Builds and runs one ad request for a single ad type, in which a bidding session and a waterfall
 * of floor-priced units compete. The constructor pairs remote network configs with their floors
 * and sorts them from highest to lowest. Networks that produce a bid unit join bidding, and the
 * rest join the waterfall. startRequest starts the bid flow on a worker thread and starts the
 * waterfall. selectWinner waits until both are finished, then compares the best bid with the best
 * waterfall agent and sends the bid win or loss notice. It then either resets or reports a failure
 * and schedules a retry. loadState, retryTimer and manager are shared by all of these; release
 * detaches everything, and update swaps in a rebuilt request.
 */
package com.cleversolutions.internal.mediation

import android.content.Context
import android.util.Log
import com.adcolony.sdk.HolderGroup
import com.android.billingclient.api.ValuePair
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidInfo
import com.cleversolutions.ads.bidding.BidRequestAgent
import com.cleversolutions.ads.mediation.BaseAgent
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.HandlerRunnable
import com.cleversolutions.basement.TaskDispatcher
import com.cleversolutions.internal.RemoteData
import com.cleversolutions.internal.bidding.BidFlowTask
import com.cleversolutions.internal.bidding.BiddingSession
import com.cleversolutions.internal.impl.ManagerImpl
import com.cleversolutions.internal.services.AdsRegistry as Session
import com.google.android.play.core.assetpacks.MediationUtils
import registry.MediationRegistry
import util.CollectionUtils
import java.lang.ref.WeakReference

/**
 * Open so that subclasses can override auto requests, updates, failure handling, reset and request
 * options. When size is present, it is added to the log name and passed to each adapter.
 */
internal open class MediationRequest(
    @JvmField val type: AdType,
    remoteData: RemoteData,
    floors: FloatArray,
    size: AdSize?,
) {

    @JvmField val biddingRequest: BiddingSession
    @JvmField val waterfallRequest: Waterfall
    /**
     * Values set here: 1 after the loaded callbacks, 2 after the failure callbacks, and 4 while
     * the manager is not initialized. Failure callbacks in notifyLoadFailed fire only from 0, and
     * notifyLoaded does nothing in states 1 or 3.
     */
    @JvmField var loadState = 0
    /**
     * Highest bid price applied during the current cycle. It is zeroed when a request starts and
     * again when a winner is selected.
     */
    @JvmField var requestFloor = 0.0
    var retryTimer: HandlerRunnable? = null
    /**
     * Increased on each failure, so retry delays grow linearly. Only reset() sets it back to zero.
     */
    var retryCount = 0
    /**
     * Read through getContext, which falls back to the session's context service when this is
     * null.
     */
    var weakContext: Context? by HolderGroup(null, 19)

    @JvmField var manager: ManagerImpl? = null

    init {
        val name = if (size == null) type.name
        else type.name + size
        // Demand and sort floors for all units
        val floorUnits = ArrayList<Pair<NetworkConfig, Float>>()
        if (remoteData.useFloors) {
            val list = remoteData.networks
            var i = 0
            // i walks the network list in step with floors. Floors beyond the list end are
            // ignored, and a floor of -0.1 or lower drops its network; for example, floors [2.0,
            // -1.0, 0.5] keep networks 0 and 2.
            for (floor in floors) {
                if (i < list.size && floor > -0.1f) {
                    floorUnits.add(list[i] to floor)
                }
                i++
            }
        }
        if (floorUnits.size > 1) {
            // Sorting once here puts both the bid units and the waterfall units in descending
            // floor order, e.g. (A,0.5),(B,2.0) becomes B then A.
            floorUnits.sortWith(compareByDescending { it.second })
        }

        // Creating units for bidding
        val bidUnits = ArrayList<BidRequestAgent>()
        for ((config, _) in floorUnits) {
            val adapter = MediationRegistry.findAdapter(config.getNetwork())
            if (adapter == null || adapter.state == 5) continue
            // An adapter that throws while creating its bid unit is logged and skipped, so one
            // network cannot abort building the request.
            try {
                val bidUnit = adapter.initBidding(type.getFormatCode(), config, size)
                if (bidUnit != null) bidUnits.add(bidUnit)
            } catch (e: Throwable) {
                Log.e("CAS", "$name [${config.getNetwork()}] $e")
            }
        }

        // Creating units for Waterfall
        val waterfallUnits = ArrayList<BaseAgent>()
        var hasFakePSV = false
        var wfFixedFloorLevel = 0
        for ((config, floor) in floorUnits) {
            val adapter = MediationRegistry.findAdapter(config.getNetwork())
            if (adapter == null || adapter.state == 5) continue

            // Check this network not used by Bidding
            var platform = config.getNetwork()
            if (platform == "AppLovin")
                platform = "MAX" // For case used AppLovin in Waterfall

            else if (platform == "Fyber")
                platform = "FairBid" // For case used Fyber in Waterfall

            if (bidUnits.any { it.getPlacementId() == platform }) continue
            // Validate placement
            if (adapter.state == 1) {
                adapter.validateBeforeInit()
            }
            // Tracks the highest config level among the waterfall units.
            if (config.getLevel() > wfFixedFloorLevel) {
                wfFixedFloorLevel = config.getLevel()
            }
            if (!hasFakePSV && config.getNetwork() == "PSVTarget") {
                hasFakePSV = true
            }
            waterfallUnits.add(BiddingUnit(config, floor.toDouble()))
        }
        // Add Fake Place Holder if need use Endless
        if (hasFakePSV && remoteData.endlessMode != 0) {
            waterfallUnits.add(BiddingUnit(NetworkConfig("PSVTarget", "Endless", 12), 0.0))
        }
        // Rewarded requests and waterfalls with fewer than six units use no fixed floor level.
        if (type == AdType.Rewarded || waterfallUnits.size < 6) {
            wfFixedFloorLevel = 0
        }

        // Finally create Bidding and Waterfall Requests
        biddingRequest = BiddingSession(type,
            // Optimize requests
            if (size != null && size.floorLimit < 50) {
                arrayOf()
            } else bidUnits.toMutableList().apply {
                removeAll { it.isPlatformUnsupported(name) }
            }.toTypedArray(), this)

        waterfallRequest = Waterfall(type, waterfallUnits.toTypedArray(), wfFixedFloorLevel, this)

        // Link units to their requests
        for (unit in biddingRequest.units) unit.manager = biddingRequest
        for (unit in waterfallRequest.units) unit.manager = waterfallRequest
        // Output short report
        if (Session.debugMode) {
            var message = name
            message += when {
                bidUnits.isEmpty() && waterfallUnits.isEmpty() -> " Prepare plug"
                else -> " Init Bidding[${biddingRequest.units.size}] and Waterfall[${waterfallUnits.size}] networks"
            }
            Log.d("CAS", message)
        }
    }

    /**
     * False without an initialized, enabled manager, and false when loadState is 3 under loadMode
     * 5. Otherwise any one of these is enough: cached page content, a ready waterfall agent, a
     * ready bid unit, or, for Rewarded, a ready interstitial fallback.
     */
    fun isReady(): Boolean {
        val manager = this.manager
        return manager != null && manager.initialized && manager.isEnabled(type) &&
                (loadState != 3 || CAS.settings.loadMode != 5) &&
                (manager.lastPageAdContent != null ||
                        waterfallRequest.findReadyAgent() != null ||
                        biddingRequest.getReadyUnit() != null ||
                        // Rewarded can be shown as Interstitial unless that fallback is turned off
                        (type == AdType.Rewarded && CAS.settings.allowInterForRewarded != false &&
                                manager.interstitialPlacement.isReady()))
    }

    open fun autoRequest() {
        // Start request only when loading mode allows it
        if (CAS.settings.loadMode != 5) {
            startRequest()
        }
    }

    fun startRequest() {
        val manager = this.manager
        // The pending retry is cancelled first, so a scheduled retry cannot start a second request
        // on top of this one.
        retryTimer?.cancel()
        retryTimer = null
        if (manager == null) return
        if (!manager.initialized) {
            // update later restarts a request left in this state, whatever the loading mode.
            loadState = 4 // Set Wait Init state
            return
        }
        if (!manager.isEnabled(type)) {
            MediationUtils.log(getTypeName(), "Request was rejected due to a disabled manager.", 5)
            // Failure callbacks fire only on the first move into state 2, not on every rejected
            // retry.
            if (loadState != 2) {
                loadState = 2
                // notify callbacks about final fail
                val message = CollectionUtils.describeError(1002)
                // Callbacks form a linked chain of ValuePair nodes: first holds the callback and
                // second holds the next node. The next node is read before each call, and an
                // exception from one callback is logged without stopping the rest.
                var node = manager.loadCallbacks.head as ValuePair?
                while (node != null) {
                    val next = node.second as ValuePair?
                    try {
                        (node.first as AdLoadCallback).onAdFailedToLoad(type, message)
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                    node = next
                }
            }
            return
        }
        requestFloor = 0.0
        val biddingRequest = this.biddingRequest
        // While a bid flow or its timeout is still active, no new flow is created; the current
        // best bid only raises requestFloor. With no bid units, only the waterfall runs.
        if (biddingRequest.flow != null || biddingRequest.timeout.isActive()) {
            biddingRequest.getBestUnit()?.let {
                applyRequestFloor(it.getBidPrice())
            }
        } else if (biddingRequest.units.isEmpty()) {
            if (Session.debugMode) MediationUtils.log(biddingRequest.getLogTag(), "Skip empty request", 2)
            waterfallRequest.requestAd(this)
            return
        } else {
            if (Session.debugMode) MediationUtils.log(biddingRequest.getLogTag(), "Begin request", 2)
            biddingRequest.flow = BidFlowTask(biddingRequest,
                weakContext ?: Session.contextService.getContext())
        }
        // Initiate request in cycle
        val flow = biddingRequest.flow
        // The bid flow, whether new or already running, is posted to the worker before the
        // waterfall starts, so the two proceed concurrently.
        if (flow != null) TaskDispatcher.postWorker(flow)
        waterfallRequest.requestAd(this)
    }

    fun applyRequestFloor(price: Double) {
        // Only raises the floor: applying 1.5 and then 1.2 leaves 1.5.
        if (requestFloor < price) {
            requestFloor = price
            if (Session.debugMode) {
                MediationUtils.log(getTypeName(), "Apply request floor ${Session.formatForPrice.format(price)}", 3)
            }
        }
    }

    fun selectWinner() {
        // Returns without a decision until the bid flow and its timeout are done and unitIndex has
        // passed every waterfall unit. Each finishing side is expected to call this again.
        if (biddingRequest.flow != null || biddingRequest.timeout.isActive()) {
            if (Session.debugMode) MediationUtils.log(getTypeName(), "Wait of Bidding request", 3)
            return
        }
        if (waterfallRequest.unitIndex < waterfallRequest.units.size) {
            if (Session.debugMode) MediationUtils.log(getTypeName(), "Wait of Waterfall request", 3)
            return
        }
        requestFloor = 0.0

        val bestBid = biddingRequest.getBestUnit()
        val bestAgent = waterfallRequest.findReadyAgent()
        val units = waterfallRequest.units
        if (bestBid != null) {
            val priceBid = bestBid.getBidPrice()
            if (bestAgent == null) {
                if (Session.debugMode) {
                    MediationUtils.log(getTypeName(), "Bidding wins with price ${Session.formatForPrice.format(priceBid)}", 3)
                }
                // Find next revenue from Waterfall
                var priceWf = 0.0
                for (unit in units) {
                    if (unit is MediationAgent) {
                        if (unit.state != 3 && unit.revenue < priceBid) {
                            priceWf = unit.revenue
                            break
                        }
                    } else {
                        val price = unit.revenue
                        if (price > 0.0 && price < priceBid) {
                            priceWf = price
                            break
                        }
                    }
                }
                biddingRequest.sendWinNotice(bestBid, priceWf)
                return
            }
            val priceWf = bestAgent.revenue
            // A bid wins only if it is positive and strictly above the waterfall; ties go to the
            // waterfall. The notice price sits 10% of the gap above the waterfall price: a bid of
            // 2.0 against 1.0 gives 1.1.
            if (priceBid > 0.0 && priceWf < priceBid) {
                if (Session.debugMode) {
                    MediationUtils.log(getTypeName(),
                        "Bidding wins with price ${Session.formatForPrice.format(priceBid)}" +
                                ", Waterfall ${Session.formatForPrice.format(priceWf)}", 3)
                }
                // Tuning Loss price
                biddingRequest.sendWinNotice(bestBid, priceWf + (priceBid - priceWf) * 0.1)
                return
            }
        }
        if (bestAgent != null) {
            val priceWf = bestAgent.revenue
            if (Session.debugMode) {
                MediationUtils.log(getTypeName(), if (bestBid != null)
                    "Waterfall wins with price ${
                        Session.formatForPrice.format(priceWf)
                    }, Bidding ${Session.formatForPrice.format(bestBid.getBidPrice())}"
                else "Waterfall wins with price ${Session.formatForPrice.format(priceWf)}", 3)
            }
            // The bid loses with code 103, the waterfall price and its placement. reset() then
            // clears retries and fires the loaded callbacks.
            biddingRequest.sendLossNotice(null,
                BidInfo(103, priceWf, bestAgent.getPlacementId()))
            reset()
            return
        }
        // No Fill : Unable to select
        if (Session.debugMode) MediationUtils.log(getTypeName(), "Bidding and Waterfall No Fill", 3)
        var errCode = 0
        // The highest lastErrorCode among mediation agents is reported, and 3 is used when none is
        // above zero.
        for (unit in units) if (unit is MediationAgent && errCode < unit.lastErrorCode) {
            errCode = unit.lastErrorCode
        }
        if (errCode > 0) notifyLoadFailed(errCode)
        else notifyLoadFailed(3)
    }

    /**
     * A ready bid unit priced above the best waterfall agent wins, and so does any bid when there
     * is no waterfall agent (compared as -1.0). Its agent is handed over, detached from the unit,
     * and the bid is cleared. Otherwise the waterfall agent is returned, possibly null. With
     * callInit, its waterfall slot is initialized again, or an error is reported if it is no
     * longer listed.
     */
    fun pollAgent(callInit: Boolean): MediationAgent? {
        val waterfallRequest = this.waterfallRequest
        val bestAgent = waterfallRequest.findReadyAgent()
        val biddingRequest = this.biddingRequest
        var freeAgent = bestAgent
        // Selection Free agent logic
        biddingRequest.getReadyUnit()?.let { bestUnit ->
            val wfPrice = bestAgent?.revenue ?: -1.0
            if (wfPrice < bestUnit.getBidPrice()) {
                // BidUnit better then WfAgent. Use BidAgent as Free
                val agent = bestUnit.agent
                if (agent != null) {
                    bestUnit.attachAgent(agent, biddingRequest)
                    bestUnit.resetBid()
                    bestUnit.agent = null
                    return agent
                }
            }
        }

        // Free Agent from Waterfall (can be null)
        if (freeAgent != null) {
            if (callInit) {
                val index = waterfallRequest.units.indexOf(freeAgent)
                if (index < 0) {
                    waterfallRequest.onUnitError(
                        "Try Free detached agent from waterfall", freeAgent
                    )
                } else {
                    waterfallRequest.initAgent(index)
                }
            }
        }
        return freeAgent
    }

    fun getContext(): Context = weakContext ?: Session.contextService.getContext()

    open fun update(remoteData: RemoteData, floors: FloatArray): MediationRequest {
        // The rebuilt request keeps the type and the request options, and the manager is moved
        // onto it before it starts.
        val request = MediationRequest(type, remoteData, floors, getRequestOptions())
        request.manager = manager
        // A request that was waiting for initialization is started regardless of loading mode.
        // Otherwise it follows the same rule as autoRequest. The old request is released only
        // after the new one has taken over the manager.
        if (loadState != 4) {
            if (CAS.settings.loadMode != 5) {
                request.startRequest()
            }
        } else {
            request.startRequest()
        }
        release()
        return request
    }

    /**
     * Tells the manager's event listeners of a unit's new state. Their listener type is not part
     * of this build, so there is nobody to tell.
     */
    fun notifyUnit(unit: BaseAgent) {
    }

    /**
     * Repeated calls in states 1 or 3 are ignored, so callbacks see a single loaded event per
     * cycle.
     */
    fun notifyLoaded() {
        if (loadState == 1 || loadState == 3) return
        loadState = 1

        val manager = manager ?: return
        var node = manager.loadCallbacks.head as ValuePair?
        while (node != null) {
            val next = node.second as ValuePair?
            try {
                (node.first as AdLoadCallback).onAdLoaded(type)
            } catch (ex: Throwable) {
                Log.e("CAS", "From event", ex)
            }
            node = next
        }
    }

    open fun notifyLoadFailed(errorCode: Int) {
        val manager = manager ?: return
        // Cached page content turns a failure into a loaded event.
        if (manager.lastPageAdContent != null) {
            notifyLoaded()
        } else if (loadState == 0) {
            loadState = 2
            // notify callbacks about final fail
            val errorMessage = CollectionUtils.describeError(errorCode)
            var node = manager.loadCallbacks.head as ValuePair?
            while (node != null) {
                val next = node.second as ValuePair?
                try {
                    (node.first as AdLoadCallback).onAdFailedToLoad(type, errorMessage)
                } catch (ex: Throwable) {
                    Log.e("CAS", "From event", ex)
                }
                node = next
            }
        }
        // Start periodic retry request only when loading mode allows it and Units not Empty
        val settings = CAS.settings
        // Retries are scheduled only under a loading mode other than 5 and only when at least one
        // unit exists. The delay is retryBaseDelay divided by 10 (integer division), times
        // retryCount; a base of 10000 gives 1000 ms, then 2000 ms.
        if (settings.loadMode != 5 && (waterfallRequest.units.isNotEmpty() ||
                    biddingRequest.units.isNotEmpty())
        ) {
            retryTimer?.cancel()
            retryCount++
            val delay = CollectionUtils.retryBaseDelay(settings) / 10L * retryCount
            if (Session.debugMode) {
                MediationUtils.log(getTypeName(), "Wait of automatic request after $delay millis", 3)
            }
            // The scheduled task holds the request only weakly, so a pending retry does not keep
            // this request reachable.
            val weakRef = WeakReference(this)
            retryTimer = TaskDispatcher.workerHandler.scheduleDelayed(delay.toInt(), Runnable { weakRef.get()?.startRequest() })
        }
    }

    /**
     * Stops the bid flow by clearing its session, then disposes and detaches every bid and
     * waterfall agent, clears each bid, and cancels the waterfall gate.
     */
    fun release() {
        retryTimer?.cancel()
        retryTimer = null
        manager = null

        // Release Bidding
        biddingRequest.timeout.cancel()
        val flow = biddingRequest.flow
        if (flow != null) {
            flow.session = null
            biddingRequest.flow = null
        }
        for (unit in biddingRequest.units) {
            unit.agent?.also {
                it.disposeSafely()
                it.loadListener = null
                it.manager = null
                unit.agent = null
            }
            unit.resetBid()
        }
        // Release Units
        waterfallRequest.requestGate.cancel()
        val units = waterfallRequest.units
        for (unit in units) if (unit is MediationAgent) {
            unit.disposeSafely()
            unit.loadListener = null
            unit.manager = null
        }
        // Marks the waterfall as finished, so selectWinner no longer waits on it.
        waterfallRequest.unitIndex = units.size
    }

    /**
     * Marks a successful cycle: the retry backoff starts over and the loaded callbacks fire.
     */
    open fun reset() {
        retryTimer?.cancel()
        retryTimer = null
        retryCount = 0
        notifyLoaded()
    }

    /**
     * Subclasses return their size here, so that update rebuilds with the same options.
     */
    open fun getRequestOptions(): AdSize? = null

    open fun getTypeName() = type.name
}
