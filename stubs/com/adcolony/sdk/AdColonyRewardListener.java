// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(v_2 reward);
}
