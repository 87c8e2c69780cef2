// Stand-in for Google Play Billing's QueryProductDetailsParams.Product (not served).
package com.android.billingclient.api;

public final class x_2 {
    public final String a;
    public final String b;

    public x_2(w_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
