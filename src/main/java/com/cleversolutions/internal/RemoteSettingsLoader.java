/*
 * A Runnable that, when run, passes null to the manager's applyRemoteSettings, so the manager
 * keeps the settings it already holds. The constructor keeps only the manager and ignores its
 * other arguments.
 */
package com.cleversolutions.internal;

import android.content.Context;

import com.cleversolutions.internal.impl.ManagerImpl;

/**
 * Brings a manager's settings up to date. This build has no settings server, so the manager
 * goes on with the settings it already holds (the cache file or the bundled settings file).
 */
public final class RemoteSettingsLoader implements Runnable {

    private final ManagerImpl manager;

    public RemoteSettingsLoader(Context context, ManagerImpl manager, int enabledTypes,
                                String frameworkName, String frameworkVersion) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.applyRemoteSettings(null);
    }
}
