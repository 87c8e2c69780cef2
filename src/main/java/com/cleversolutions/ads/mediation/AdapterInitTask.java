/*
 * A Runnable that carries one adapter and a task id. The same class can be posted for the
 * initialization timeout check, for a delayed start of initialization, or for moving an adapter
 * out of state 5.
 */
package com.cleversolutions.ads.mediation;

import android.util.Log;

import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

public final class AdapterInitTask implements Runnable {

    public final MediationAdapter adapter;
    public final int taskId;

    public AdapterInitTask(MediationAdapter adapter,
                       int taskId) {
        this.taskId = taskId;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Task 0 times out initialization only while the adapter is still uninitialized with state
        // 2. Task 1 runs the delayed init. Any other id moves state 5 back to 1 and clears
        // errorMessage.
        switch (taskId) {
            case 0:
                // The isInitialized check makes a timeout that fires after a success do nothing.
                if (!adapter.isInitialized() && adapter.state == 2) {
                    adapter.onInitializeTimeout();
                }
                break;
            case 1:
                adapter.startInit();
                break;
            default:
                if (adapter.state == 5) {
                    adapter.state = 1;
                    adapter.errorMessage = null;
                    // The log line appears only when AdsRegistry.debugMode is on; the state change
                    // happens either way.
                    if (AdsRegistry.debugMode) {
                        MediationUtils.log(adapter.getNet(), "Initialization restored", Log.DEBUG);
                    }
                }
                break;
        }
    }
}
