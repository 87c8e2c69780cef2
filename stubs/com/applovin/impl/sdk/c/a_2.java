// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.impl.sdk.c;

/** Settings holder (obfuscated name); V.a() gives the platform key. */
public final class a_2 {
    public static final a_2 V = new a_2();

    public String a() {
        return "android";
    }
}
