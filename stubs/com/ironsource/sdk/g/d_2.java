// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.sdk.g;

/** Product data. */
public final class d_2 {
    private d_2() {
    }

    /** Product types. */
    public enum e_2 {
        RewardedVideo, Interstitial, Banner
    }
}
