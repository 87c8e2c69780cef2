/*
 * Runs one of two deferred jobs, picked by the action field that the constructor sets. Action 0
 * puts an agent into one of the two hash maps held by the owner pair. Action 1 makes one upload
 * attempt for a transport target through an UploadRunner. The upload path first runs a cleanup
 * through the runner's guard and then checks connectivity: offline, it schedules the next attempt
 * inside a database transaction; online, it uploads directly. A SyncException also reschedules
 * with the attempt count raised by one, and the supplied callback runs however the upload path
 * ends.
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import callbacks.StoreCallback;

import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.HashMap;
import java.util.Objects;

import store.ErrorHandler;
import store.EventQueue;
import store.SqlEventQueue;

import sync.SyncException;
import sync.SyncGuard;

import timing.TimeSource;

import transport.TransportTarget;
import transport.TransportTargetEntry;

import upload.DefaultRescheduler;
import upload.Rescheduler;
import upload.UploadRunner;

/**
 * Deferred task: either registers a demand-only agent by its id (action 0)
 * or runs one upload attempt for a transport target (action 1).
 */
public final class AgentTask implements Runnable {
    /**
     * Picks the job in run: 0 registers an agent, and any other value makes an upload attempt (the
     * upload constructor sets 1).
     */
    public final int action;
    /**
     * Holds the ad type for action 0, where it is compared with 2 to choose the map, and the
     * number of attempts already made for action 1.
     */
    public final int number;
    /**
     * The three Object fields carry different types per action, and run casts them back according
     * to action.
     */
    public final Object owner;
    public final Object key;
    public final Object extra;

    /**
     * Builds a registration task; when run, it stores the agent under id in the owner's first map
     * if adType is 2, else in its second map.
     */
    public AgentTask(int adType, com.android.billingclient.api.ValuePair owner, String id, DemandOnlyAgent agent) {
        action = 0;
        number = adType;
        this.owner = owner;
        this.key = id;
        this.extra = agent;
    }

    /**
     * Builds an upload task; callback is run after the attempt whether it uploads, reschedules or
     * throws.
     */
    public AgentTask(UploadRunner owner, TransportTargetEntry request, int attempt, Runnable callback) {
        action = 1;
        this.owner = owner;
        this.key = request;
        number = attempt;
        this.extra = callback;
    }

    @Override
    public final void run() {
        // The fields are copied to locals before the switch, and each branch casts them to the
        // types its constructor stored.
        int action = this.action;
        int number = this.number;
        Object extra = this.extra;
        Object key = this.key;
        Object owner = this.owner;
        switch (action) {
            case 0:
                {
                    com.android.billingclient.api.ValuePair agentMaps = (com.android.billingclient.api.ValuePair) owner;
                    String id = (String) key;
                    MediationAgent agent = (MediationAgent) extra;
                    Intrinsics.checkNotNullParameter(agentMaps, "this$0");
                    Intrinsics.checkNotNullParameter(id, "$id");
                    Intrinsics.checkNotNullParameter(agent, "$agent");
                    ((HashMap) (number == 2 ? agentMaps.first : agentMaps.second)).put(id, agent);
                    return;
                }
            default:
                {
                    UploadRunner uploader = (UploadRunner) owner;
                    TransportTarget request = (TransportTarget) key;
                    Runnable callback = (Runnable) extra;
                    int attempt = number;
                    Rescheduler rescheduler = uploader.rescheduler;
                    SyncGuard guard = uploader.guard;
                    try {
                        EventQueue eventStore = uploader.eventStore;
                        // A runner without an event store fails here with NullPointerException,
                        // before any work; the finally still runs the callback.
                        Objects.requireNonNull(eventStore);
                        // The cleanup runs through the guard's runCritical before the network
                        // check, so it happens on every attempt, online or offline.
                        androidx.constraintlayout.core.state.CallbackGroup cleanup = new androidx.constraintlayout.core.state.CallbackGroup(
                                eventStore, 10);
                        ((SqlEventQueue) guard).runCritical(cleanup);
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context
                                .getSystemService("connectivity")).getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            // Offline: reschedule the next attempt inside a database transaction,
                            // retrying while the database stays locked up to the configured timeout.
                            SqlEventQueue eventQueue = (SqlEventQueue) guard;
                            SQLiteDatabase database = eventQueue.getDatabase();
                            ErrorHandler errorHandler = new StoreCallback(0);
                            TimeSource clock = (TimeSource) eventQueue.clock;
                            // startTime anchors the lock wait: with lockTimeoutMs of 1000, a
                            // locked database is retried every 50 ms until about 1000 ms have
                            // passed on this clock.
                            long startTime = clock.getTime();
                            while (true) {
                                try {
                                    database.beginTransaction();
                                } catch (SQLiteDatabaseLockedException lockedException) {
                                    if (clock.getTime() < eventQueue.config.lockTimeoutMs + startTime) {
                                        SystemClock.sleep(50L);
                                        continue;
                                    }
                                    // Once the timeout has passed, the lock error goes to the
                                    // handler; if that returns, control goes on to the scheduling
                                    // step.
                                    errorHandler.apply(lockedException);
                                }
                                // The next attempt is numbered one higher, so after attempt 2 goes
                                // unsent the rescheduled request carries 3.
                                int attemptCount = attempt + 1;
                                try {
                                    ((DefaultRescheduler) rescheduler).schedule(request, attemptCount, false);
                                    // The transaction is marked successful only if schedule
                                    // returned; an exception leaves it unmarked, so endTransaction
                                    // rolls it back.
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                                // Returning here skips the upload, but the outer finally still
                                // runs the callback.
                                return;
                            }
                        }
                        // The online path passes the current attempt number, not the incremented
                        // one.
                        uploader.upload(request, attempt);
                    } catch (SyncException syncException) {
                        ((DefaultRescheduler) rescheduler).schedule(request, attempt + 1, false);
                    } finally {
                        // Runs exactly once per upload task, after an upload, a reschedule or an
                        // exception.
                        callback.run();
                    }
                    return;
                }
        }
    }
}
