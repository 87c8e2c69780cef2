// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

public class AppLovinAd {
    private final long adIdNumber;

    public AppLovinAd(long adIdNumber) {
        this.adIdNumber = adIdNumber;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
