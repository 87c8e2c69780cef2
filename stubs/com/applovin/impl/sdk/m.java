// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.impl.sdk;

/** The SDK core (obfuscated name); O() gives its settings manager. */
public final class m {
    private final com.applovin.impl.sdk.c.c_2 settings = new com.applovin.impl.sdk.c.c_2();

    public com.applovin.impl.sdk.c.c_2 O() {
        return settings;
    }
}
