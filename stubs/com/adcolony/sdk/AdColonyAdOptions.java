// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyAdOptions setOption(String key, String value) {
        return this;
    }
}
