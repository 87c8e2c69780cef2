// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

public final class AppLovinSdkSettings {
    private boolean muted;
    private boolean creativeDebuggerEnabled = true;

    public AppLovinSdkSettings(Context context) {
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Ignored here, whereas AppLovin stores and reports this flag.
     */
    public void setVerboseLogging(boolean enabled) {
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
    }

    public boolean isCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        this.creativeDebuggerEnabled = enabled;
    }
}
