// Stand-in for Google Play Billing's ProductDetails (not served).
package com.android.billingclient.api;

import java.util.List;

public final class s_2 {
    private final String productId;
    /** The subscription offers. */
    public final List<r_2> h;

    public s_2(String productId, List<r_2> offers) {
        this.productId = productId;
        this.h = offers;
    }

    public String getProductId() {
        return productId;
    }
}
