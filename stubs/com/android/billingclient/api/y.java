// Stand-in for Google Play Billing's ProductDetailsResponseListener (not served).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface y {
    void onSubscriptionsFetched(l_2 result, ArrayList products);
}
