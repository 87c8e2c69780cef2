// Stand-in for Google Play Billing's table of fixed BillingResults (not served).
package com.android.billingclient.api;

public final class i0_2 {
    public static final l_2 j = new l_2(-1, "Service connection is disconnected.");
    public static final l_2 p = new l_2(-2, "Feature not supported.");

    private i0_2() {
    }
}
