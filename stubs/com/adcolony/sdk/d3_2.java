// Stand-in for the AdColony SDK internals, which are not served here.
package com.adcolony.sdk;

/** The SDK controller. */
public final class d3_2 {
    private static final d3_2 INSTANCE = new d3_2();

    public y2_2 c;

    public static d3_2 g() {
        return INSTANCE;
    }
}
