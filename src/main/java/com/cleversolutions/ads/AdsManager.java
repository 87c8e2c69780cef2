/*
 * The app's view of one built manager: its id and test mode, which formats are enabled, and
 * readiness checks and show calls for the interstitial and rewarded placements.
 */
package com.cleversolutions.ads;

import android.app.Activity;

/**
 * A mediation manager: the app's handle to its placements.
 */
public interface AdsManager {

    String getManagerID();

    boolean isTestMode();

    boolean isEnabled(AdType type);

    boolean isInterstitialReady();

    boolean isRewardedReady();

    void showInterstitial(Activity activity, AdCallback callback);

    void showRewarded(Activity activity, AdCallback callback);
}
