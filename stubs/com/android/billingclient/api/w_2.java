// Stand-in for Google Play Billing's QueryProductDetailsParams.Product.Builder (not served).
package com.android.billingclient.api;

public final class w_2 {
    /** Product id. */
    public String a;
    /** Product type ("subs" or "inapp"). */
    public String b;

    public w_2(int unused) {
    }
}
