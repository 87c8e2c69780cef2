// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
