// Stand-in for Google Play Billing's PurchasesUpdatedListener (not served).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(l_2 result, List<Purchase> purchases);
}
