// Stand-in for Google Play Billing's QueryProductDetailsParams.Builder (not served).
package com.android.billingclient.api;

import java.util.List;

public final class i1_2 {
    /** The products to query. */
    public List<x_2> d;

    public i1_2(Object unused) {
    }
}
