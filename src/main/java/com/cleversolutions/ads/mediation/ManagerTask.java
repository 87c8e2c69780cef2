package com.cleversolutions.ads.mediation;

import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.q0_2;

public final class ManagerTask implements Runnable {

    public final MediationAdapter manager;
    public final int taskId;

    public ManagerTask(MediationAdapter manager,
                       int taskId) {
        this.taskId = taskId;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Task 0 times out initialization only while the adapter is still uninitialized with state
        // 2. Task 1 runs the delayed init. Any other id moves state 5 back to 1 and clears
        // errorMessage.
        switch (taskId) {
            case 0:
                if (!manager.isInitialized() && manager.state == 2) {
                    manager.onInitializeTimeout();
                }
                break;
            case 1:
                manager.startInit();
                break;
            default:
                if (manager.state == 5) {
                    manager.state = 1;
                    manager.errorMessage = null;
                    if (AdsRegistry.debugMode) {
                        q0_2.N(manager.getNet(), "Initialization restored", 3);
                    }
                }
                break;
        }
    }
}
