/*
 * Runs one mediation waterfall for a single ad type, trying its units in array order on a worker
 * thread and pausing at each agent it hands a request to. run() walks from unitIndex. It creates
 * agents through initAgent and skips units below the current priority level or under the
 * controller's floor. Load callbacks (onUnitLoaded, onUnitLoadFailed) release requestGate and
 * either resume the walk or end it. When a walk finishes, advance lowers priority and starts
 * another pass, or asks the controller to select a winner once priority is zero; unitIndex and
 * activeAgents hold the walk state between these calls.
 */
package com.cleversolutions.internal.mediation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;

import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.mediation.BaseAgent;
import com.cleversolutions.ads.mediation.AdapterInitListener;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NotImplementedError;

import registry.MediationRegistry;
import util.CollectionUtils;

public final class Waterfall implements Runnable, AdapterInitListener, MediationHost, UnitListener {
    @Override
    public final AdType getAdType() {
        return this.type;
    }

    public final AdType type;

    /**
     * Holds the agent the walk is waiting on; load callbacks resume or cancel the walk only when
     * the gate is idle or waiting for the reporting agent.
     */
    public final HandlerTask requestGate;

    public final MediationRequest controller;

    /**
     * Walk order; entries in state 1 are replaced in place by the agent initAgent creates for
     * them.
     */
    public final BaseAgent[] units;

    /**
     * Minimum network level a unit needs to be tried in the current pass; advance lowers it by one
     * per pass until it reaches zero.
     */
    public int priority;

    /**
     * Next unit to examine; a value equal to units.length means no walk is in progress, which
     * requestAd uses to restart at 0.
     */
    public int unitIndex;

    /**
     * Maps a network name to the agent currently handed a request, so run() skips a second agent
     * of the same network while the first is registered.
     */
    public final HashMap activeAgents;

    public Waterfall(AdType type, BaseAgent[] units, int priority, MediationRequest controller) {
        super();
        this.type = type;
        this.units = units;
        this.priority = priority;
        this.controller = controller;
        this.activeAgents = new HashMap();
        // Starts as "no walk in progress" so the first requestAd begins a fresh walk from index 0.
        this.unitIndex = units.length;
        this.requestGate = new HandlerTask();
    }

    /**
     * Removes the map entry only when it still points to this exact agent, so a result from one
     * agent cannot unregister another agent of the same network.
     */
    public final void removeAgent(MediationAgent agent) {
        if (!this.activeAgents.isEmpty()) {
            String network = ((NetworkConfig) agent.networkInfo).getNetwork();
            if (Objects.equals(this.activeAgents.get(network), agent)) {
                this.activeAgents.remove(network);
            }
        }
    }

    @Override
    public final AdSize getAdSize() {
        return this.controller.getRequestOptions();
    }

    @Override
    public final void onUnitLog(String message, BaseAgent unit, boolean verbose) {
        if (AdsRegistry.debugMode) {
            Log.println(verbose ? Log.VERBOSE : Log.DEBUG, "CAS", this.getLogTag() + " [" + unit.getNetworkName() + "] " + message);
        }
    }

    @Override
    public final void onUnitLoadFailed(MediationAgent agent) {
        this.removeAgent(agent);
        // Only the agent the walk is blocked on, or an idle gate, resumes the walk; run() restarts
        // at the same unitIndex and re-examines that unit before moving on.
        if (this.requestGate.isIdleOrWaitingFor(agent)) {
            this.requestGate.cancel();
            this.run();
        }
    }

    @Override
    public final void onUnitStateChanged(BaseAgent unit) {
        this.controller.notifyUnit(unit);
        // State 8 makes the controller start a new request in addition to the notification.
        if (unit.state == 8) {
            this.controller.startRequest();
        }
    }

    @Override
    public final Context getContext() {
        return this.controller.getContext();
    }

    @Override
    public final void onUnitError(String message, BaseAgent unit) {
        Log.println(Log.WARN, "CAS", this.getLogTag() + " [" + unit.getNetworkName() + "] " + message);
    }

    /**
     * Called at the end of each walk. With priority 2 the passes cover levels >= 2, then >= 1,
     * then >= 0, and only after the level-0 pass does selectWinner run.
     */
    public final void advance(MediationRequest caller) {
        // Debug-only summary with one character per unit, e.g. state 0 prints '+' when ready and
        // '*' otherwise, and unlisted states print '?'.
        if (AdsRegistry.debugMode && this.units.length != 0) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(this.controller.getTypeName() + " Waterfall:");
            for (BaseAgent unit : this.units) {
                char c;
                switch (unit.state) {
                    case 0:
                        c = unit.isReady() ? '+' : '*';
                        break;
                    case 1:
                    case 6:
                        c = '_';
                        break;
                    case 2:
                        c = '~';
                        break;
                    case 3:
                        c = '-';
                        break;
                    case 4:
                        c = 'T';
                        break;
                    case 7:
                    case 8:
                        c = '>';
                        break;
                    default:
                        c = '?';
                        break;
                }
                logBuilder.append(c);
            }
            String message = logBuilder.toString();
            Log.v("CAS", message);
        }
        if (this.priority > 0) {
            this.priority--;
            // If some agent is already ready, the caller is reset before the lower-priority pass
            // starts.
            if (this.findReadyAgent() != null) {
                caller.reset();
            }
            this.requestAd(caller);
        } else {
            caller.selectWinner();
        }
    }

    @Override
    public final void onInitialized(MediationAdapter wrapper) {
        this.run();
    }

    /**
     * Creates the network agent for units[index] through its adapter and stores it in place.
     * Returns false only while the adapter is still initializing, which makes run() stop until
     * onInitialized re-enters it at the same index. Every other outcome returns true and leaves an
     * error message or new state on the unit so the walk can move on. The finally block reports
     * units[index] to the controller, which is the new agent on success.
     */
    public final boolean initAgent(int index) {
        BaseAgent unit = this.units[index];
        try {
            MediationAdapter adapter = MediationRegistry.findAdapter(((NetworkConfig) unit.networkInfo).getNetwork());
            if (adapter == null) {
                unit.errorMessage = "Adapter not found";
                unit.state = 5;
                return true;
            }
            // An adapter in state 1 or 2 is asked to initialize with this waterfall as listener;
            // any other uninitialized state copies the adapter's error, or its state name when the
            // error is null, and leaves the unit's state unchanged.
            if (!adapter.isInitialized()) {
                if (adapter.state == 2 || adapter.state == 1) {
                    unit.errorMessage = "Initializing";
                    adapter.initialize(this);
                    return false;
                }
                String error = adapter.errorMessage;
                if (error == null) {
                    error = CollectionUtils.stateName(adapter.state);
                }
                unit.errorMessage = error;
                return true;
            }
            MediationAgent newAgent;
            // Type value 1 builds a banner with the controller's size, which must be non-null, 2
            // an interstitial and 4 a rewarded agent; any other value throws NotImplementedError,
            // caught below, so the unit ends in state 6.
            switch (this.type.getValue()) {
                case 1: {
                    AdSize size = this.controller.getRequestOptions();
                    Objects.requireNonNull(size);
                    newAgent = adapter.initBanner(unit.networkInfo, size);
                    break;
                }
                case 2:
                    newAgent = adapter.initInterstitial(unit.networkInfo);
                    break;
                case 4:
                    newAgent = adapter.initRewarded(unit.networkInfo);
                    break;
                default:
                    throw new NotImplementedError("Format not supported");
            }
            newAgent.setLoadListener(this);
            newAgent.logMessage("Agent created", true);
            newAgent.initialize(this, unit.getRevenue(), unit.networkInfo);
            this.units[index] = newAgent;
            return true;
        } catch (ActivityNotFoundException e) {
            this.onUnitLog("Init Agent delayed: " + e, unit, false);
            unit.state = 1;
            unit.errorMessage = "Wait of Activity";
            return true;
        } catch (Throwable e) {
            this.onUnitLog("Create failed: " + e.getLocalizedMessage(), unit, false);
            unit.state = 6;
            String localizedMessage = e.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "";
            }
            unit.errorMessage = localizedMessage;
            return true;
        } finally {
            this.onUnitStateChanged(this.units[index]);
        }
    }

    /**
     * Starts a fresh walk when none is in progress; otherwise the walk continues and a ready
     * agent's cpm is applied as the controller's floor. Either way run() is posted to a worker
     * thread, not called inline.
     */
    public final void requestAd(MediationRequest controller) {
        if (this.unitIndex >= this.units.length) {
            this.unitIndex = 0;
            String logTag = this.getLogTag();
            if (AdsRegistry.debugMode) {
                MediationUtils.log(logTag, new StringBuilder("Begin request with priority ").append(this.priority).toString(), 2);
            }
        } else {
            MediationAgent readyAgent = this.findReadyAgent();
            if (readyAgent != null) {
                controller.applyRequestFloor(readyAgent.getCpm());
            }
        }
        TaskDispatcher.postWorker(this);
    }

    @Override
    public final void onUnitLoaded(MediationAgent agent) {
        // Frees the network slot so another agent of that network can be requested.
        this.removeAgent(agent);
        if (this.requestGate.isIdleOrWaitingFor(agent)) {
            this.requestGate.cancel();
        }
        // The loaded agent's cpm becomes the floor for whatever request follows.
        this.controller.applyRequestFloor(agent.getCpm());
        // During a walk a load ends it at once and moves to the next priority pass under the new
        // floor; with no walk running the controller is reset instead.
        if (this.unitIndex < this.units.length) {
            this.unitIndex = this.units.length;
            this.advance(this.controller);
        } else {
            this.controller.reset();
        }
    }

    /**
     * Returns the first ready agent in array order. Without a connection, only agents whose
     * isOfflineShowAllowed is true qualify.
     */
    public final MediationAgent findReadyAgent() {
        boolean hasConnection = AdsRegistry.connectivityProvider.isConnected();
        BaseAgent[] allUnits = this.units;
        int length = allUnits.length;
        int i = 0;
        while (i < length) {
            BaseAgent unit = allUnits[i];
            i++;
            if (unit instanceof MediationAgent) {
                MediationAgent agent = (MediationAgent) unit;
                if (agent.isReady()) {
                    if (hasConnection || agent.isOfflineShowAllowed()) {
                        return agent;
                    }
                    // A ready agent that may not show offline is only logged, and the search goes
                    // on to later agents.
                    agent.log("Ready but show are not allowed without network connection");
                }
            }
        }
        return null;
    }

    public final String getLogTag() {
        return this.controller.getTypeName() + " Waterfall";
    }

    @Override
    public final void run() {
        // When runWhenReady returns true the walk is postponed; unitIndex is left as is, so a
        // later run() resumes at the same unit.
        if (AdsRegistry.runWhenReady(this)) {
            String logTag = this.getLogTag();
            if (AdsRegistry.debugMode) {
                MediationUtils.log(logTag, "Request was postponed", 2);
            }
            return;
        }
        while (this.unitIndex < this.units.length) {
            BaseAgent unit = this.units[this.unitIndex];
            // Units whose network level is below priority are left for a lower-priority pass, e.g.
            // with priority 1 a level-0 unit is tried only once priority reaches 0.
            if (((NetworkConfig) unit.networkInfo).getLevel() < this.priority) {
                this.unitIndex++;
                continue;
            }
            double floor = this.controller.requestFloor;
            // The first unit earning less than a positive floor ends the whole pass, not just this
            // unit; e.g. floor 2.0 and revenue 1.5 send control straight to advance.
            if (floor > 0.0d && unit.getRevenue() < floor) {
                this.onUnitLog("Skipped with floor " + floor, unit, false);
                this.unitIndex = this.units.length;
                break;
            }
            // Units in state 1 still need an agent; a false return means the adapter is
            // initializing and onInitialized will resume the walk.
            if (unit.state == 1 && !this.initAgent(this.unitIndex)) {
                return;
            }
            // Re-read because initAgent may have replaced the entry at this index.
            BaseAgent current = this.units[this.unitIndex];
            MediationAgent agent = current instanceof MediationAgent ? (MediationAgent) current : null;
            // Set when the agent is loading or was just handed a request, so the walk pauses here
            boolean waiting = false;
            if (agent != null) {
                int state = agent.state;
                if (state == 2) {
                    waiting = true;
                } else if (state < 4 && agent.startTime < System.currentTimeMillis()) {
                    try {
                        // An agent whose content is still showing is skipped with a message rather
                        // than reloaded.
                        if (agent.getContentListener() != null) {
                            agent.errorMessage = "Agent still visible";
                        } else if (agent.isReady()) {
                            // An agent that is already ready reports loaded again without a new
                            // network request.
                            agent.onLoaded();
                            waiting = true;
                        } else {
                            String network = ((NetworkConfig) agent.networkInfo).getNetwork();
                            MediationAgent activeAgent = (MediationAgent) this.activeAgents.get(network);
                            // Another agent of the same network is already requested, so this one
                            // is skipped.
                            if (activeAgent != null && !Objects.equals(activeAgent, agent)) {
                                agent.errorMessage = "Another is already processed";
                            } else {
                                agent.logMessage("Begin request", true);
                                // Registered before scheduling so any later unit of the same
                                // network is skipped until this agent's result removes the entry.
                                this.activeAgents.put(network, agent);
                                this.requestGate.schedule(agent);
                                waiting = true;
                            }
                        }
                    } catch (Throwable e) {
                        // Anything thrown during the attempt is reported as a load failure on the
                        // agent; the finally block still notifies the controller.
                        agent.onLoadFailed(0, 360000L, e.toString());
                    } finally {
                        this.onUnitStateChanged(agent);
                    }
                }
            }
            if (waiting) {
                return;
            }
            this.unitIndex++;
        }
        // Reached when every unit has been passed or the floor cut the pass short.
        this.advance(this.controller);
    }
}
