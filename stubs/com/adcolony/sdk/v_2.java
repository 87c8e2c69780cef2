// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

/** The reward given after a rewarded show (AdColonyReward, obfuscated name). */
public class v_2 {
    private final String zoneId;

    public v_2(String zoneId) {
        this.zoneId = zoneId;
    }
}
