// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

import app.ads.Reward;

/** A loaded full-screen ad. */
public interface x1_2 {
    /** Shows the ad. */
    void a(Context context);

    void a(b rewardListener);

    void destroy();

    interface a_2 {
        void onClick();

        void onDismiss();

        void onDisplay();

        void onLoad();

        void onNoAd(String reason);

        void onStartDisplaying();

        void onVideoCompleted();
    }

    interface b {
        void onReward(Reward reward);
    }
}
