// Stand-in for Google Play Billing's Purchase (not served).
package com.android.billingclient.api;

public final class Purchase {
    public final String productId;
    public final String purchaseToken;
    public boolean acknowledged;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
