/*
 * Follows network availability through a callback on the given handler and keeps a connected flag.
 * Actions passed to post wait in a queue. When the flag turns from false to true, the monitor
 * posts itself as a worker task, and run hands the queue to runAll.
 */
package com.cleversolutions.internal.services;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.adcolony.sdk.HolderGroup;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.LooperHandler;

import util.CollectionUtils;

import connectivity.ConnectivityState;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback implements ConnectivityProvider, Runnable {

    public final ConnectivityState state;

    public final HolderGroup queue;

    public boolean connected;

    public NetworkMonitor(Application context, LooperHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.state = new ConnectivityState(context);
        this.queue = new HolderGroup(18, 0);
        // Seeded from the current state so isConnected is meaningful before any callback arrives.
        this.connected = this.state.isConnected();
        ConnectivityManager cm = getConnectivityManager();
        // Without a connectivity manager no callback is registered, and the flag keeps its initial
        // value.
        if (cm != null) {
            NetworkRequest request = new NetworkRequest.Builder().addCapability(12).build();
            cm.registerNetworkCallback(request, this, handler);
        }
    }

    @Override
    public final boolean isConnected() {
        return this.connected;
    }

    @Override
    public final int getNetworkType() {
        return this.state.networkType;
    }

    @Override
    public final ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) this.state.manager;
    }

    @Override
    public final void post(Runnable action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.queue.add(action);
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        boolean connected = this.state.isConnected();
        // The state is read again rather than trusting the event, so only a real change of the
        // flag acts.
        if (connected != this.connected) {
            this.connected = connected;
            if (connected) {
                // Queued actions are run off the callback thread, on a worker.
                TaskDispatcher.postWorkerTask(this);
            }
        }
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        // onLost can still find the device connected through another network; then the flag is
        // unchanged and nothing runs.
        boolean connected = this.state.isConnected();
        if (connected != this.connected) {
            this.connected = connected;
            if (connected) {
                TaskDispatcher.postWorkerTask(this);
            }
        }
    }

    @Override
    public final void run() {
        CollectionUtils.runAll(this.queue);
    }
}
