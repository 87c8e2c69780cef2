// Stand-in for Google Play Billing's PurchasesResponseListener (not served).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(l_2 result, List<Purchase> purchases);
}
