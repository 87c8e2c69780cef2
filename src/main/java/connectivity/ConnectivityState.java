/*
 * Answers connectivity queries for the ad core from the platform ConnectivityManager. isConnected
 * both returns the answer and records the network kind in networkType, which getNetworkType
 * reports. The type is therefore only as fresh as the last isConnected call.
 */
package connectivity;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cleversolutions.internal.services.ConnectivityProvider;

/**
 * The device's connectivity as the platform reports it. Without an application nothing can be
 * asked: the state counts as connected and posted actions run at once.
 */
public final class ConnectivityState implements ConnectivityProvider {

    /**
     * Null when built without an application, and every check then short-circuits.
     */
    public final Object manager;
    /** OpenRTB connection type of the last check: 0 unknown, 1 ethernet, 2 Wi-Fi, 3 cellular. */
    public int networkType;

    public ConnectivityState(Application application) {
        manager = application == null ? null
                : application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) manager;
    }

    @Override
    public int getNetworkType() {
        return networkType;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        ConnectivityManager cm = getConnectivityManager();
        // With no manager the answer is true, and networkType keeps its last value.
        if (cm == null) return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            networkType = 0;
            return false;
        }
        // Any other transport, such as Bluetooth or VPN, is recorded as 0.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                networkType = 1;
                break;
            case ConnectivityManager.TYPE_WIFI:
                networkType = 2;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                networkType = 3;
                break;
            default:
                networkType = 0;
        }
        return true;
    }

    @Override
    public void post(Runnable runnable) {
        // Runs synchronously on the caller's thread, and nothing is queued.
        runnable.run();
    }
}
