// Stand-in for Google Play Billing's QueryProductDetailsParams (not served).
package com.android.billingclient.api;

import java.util.List;

public final class w0_2 {
    public final List<x_2> a;

    public w0_2(i1_2 builder) {
        this.a = builder.d;
    }
}
