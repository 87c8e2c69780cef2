/*
 * Lets a bid request trigger an InMobi preload on the banner or interstitial agent.
 */
package com.cleversolutions.adapters.inmobi;

import android.content.Context;

public interface InMobiPreloadable {
    void preload(Context context, InMobiBidding bidding);
}
