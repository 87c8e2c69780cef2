/*
 * Holds one manager's mediation settings as plain public fields: per-network configs with floor
 * arrays for each ad format, timing values, analytics and privacy options, and the detected
 * location. The two transient flags are runtime state about these settings, not settings
 * themselves.
 */
package com.cleversolutions.internal;

import com.cleversolutions.internal.mediation.NetworkConfig;

import java.util.Map;

/**
 * The mediation settings of one manager, read from JSON (the cache file or the bundled settings
 * file). Each network's floors are at the network's index in the floor arrays; a negative floor
 * leaves the network out. A negative interval or refresh keeps the local setting.
 */
public final class RemoteData {

    /**
     * Starts as an empty array rather than null, so settings with no networks can still be
     * iterated.
     */
    public NetworkConfig[] networks = new NetworkConfig[0];
    public float[] bannerEcpm = new float[0];
    public float[] interstitialEcpm = new float[0];
    public float[] rewardedEcpm = new float[0];
    public boolean useFloors = true;
    public int endlessMode;
    public String mediationConfig;
    public Map<String, String> extras;
    public String waterfall;

    public String admobAppId;
    public String appLovinAppId;
    public String appOpenId;

    /**
     * Both start at -1, so JSON that leaves them out counts as unset.
     */
    public int interstitialInterval = -1;
    public int bannerRefresh = -1;
    /** Seconds a network may take to load; 0 keeps the current value. */
    public int requestTimeout;
    public int analyticsMode = 4;
    public int samplingPercent = -1;
    public int options;

    public String privacyPolicy;
    public int privacyFlags;
    public int consentFlow;

    public String country;
    public String countryIso3;
    public String region;
    public String ip;

    /** True when the settings are fresh enough to use without asking again. */
    public transient boolean isUpToDate;
    /** True once the manager has applied these settings. */
    public transient boolean applied;
}
