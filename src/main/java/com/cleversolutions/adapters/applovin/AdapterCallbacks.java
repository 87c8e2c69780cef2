/*
 * This is the two-way link between a MAX agent and AppLovinBid: the agent exposes its loaded ad
 * and receives the settings of the network that served it.
 */
package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.cleversolutions.ads.mediation.NetInfo;

/**
 * Implemented by the MAX agents: AppLovinBid reads the loaded ad and hands back the settings of
 * the network that served it (null when none is configured).
 */
public interface AdapterCallbacks {
    MaxAd getAd();

    void setNetInfo(NetInfo netInfo);
}
