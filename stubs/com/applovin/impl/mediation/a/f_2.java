// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.impl.mediation.a;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;

import java.util.Collections;

/**
 * The SDK's loaded MAX ad (obfuscated name): a plain ad served by AppLovin itself, without a
 * price; ab() names the adapter class that served it.
 */
public class f_2 implements MaxAd {
    private final String adUnitId;

    public f_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String ab() {
        return "com.applovin.mediation.adapters.AppLovinMediationAdapter";
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return Collections::emptyList;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String getRevenuePrecision() {
        return "undefined";
    }

    /**
     * Gives the ad unit id in this stub, not the creative id of the served ad as in the AppLovin
     * SDK.
     */
    @Override
    public String getCreativeId() {
        return adUnitId;
    }
}
