/*
 * Abstracts network state: connectivity manager access, network type, a connected flag, and a post
 * method for actions to run later.
 */
package com.cleversolutions.internal.services;

import android.net.ConnectivityManager;

public interface ConnectivityProvider {
    ConnectivityManager getConnectivityManager();

    int getNetworkType();

    boolean isConnected();

    void post(Runnable runnable);

}
