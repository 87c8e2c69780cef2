// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

/** Answers each load with a plain ad; a zone load with an empty zone id answers no fill (204). */
public final class AppLovinAdService {
    private static long nextId = 1;

    /**
     * Every load fills here and the size is ignored, unlike AppLovin, whose server may answer no
     * fill.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        long id = nextId++;
        AppLovinSdk.main(() -> listener.adReceived(new AppLovinAd(id)));
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (zoneId == null || zoneId.isEmpty()) AppLovinSdk.main(() -> listener.failedToReceiveAd(204));
        else loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
    }
}
