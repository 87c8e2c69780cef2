// Stand-in for Google Play Billing's query timeout task (not served): answers the listener with
// SERVICE_TIMEOUT and no products.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class e_2 implements Runnable {
    private final y listener;

    public e_2(y listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSubscriptionsFetched(new l_2(-3, "Timeout communicating with service."), new ArrayList<>());
    }
}
