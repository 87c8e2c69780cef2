// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import app.ads.Reward;

/** A loaded rewarded ad: played to its end, it gives the default reward. */
public final class w4_2 extends r4_2 {
    private w4_2(x1_2.a_2 listener) {
        super(listener);
    }

    public static w4_2 a(o4_2 banner, j_2 adConfig, y4_2.a_2 metricFactory, x1_2.a_2 listener) {
        return new w4_2(listener);
    }

    @Override
    protected void completed() {
        if (rewardListener != null) rewardListener.onReward(new Reward("default"));
    }
}
