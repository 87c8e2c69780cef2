// Stand-in for Google Play Billing's product details query task (not served): looks the asked
// products up in the stand-in's catalogue and answers the listener on the client's handler.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class b0_2 implements Callable<Object> {
    private final d_2 client;
    private final w0_2 params;
    private final y listener;

    public b0_2(d_2 client, w0_2 params, y listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<s_2> found = new ArrayList<>();
        for (x_2 product : params.a) {
            s_2 details = Catalogue.find(product.a, product.b);
            if (details != null) {
                found.add(details);
            }
        }
        client.g().post(() -> listener.onSubscriptionsFetched(new l_2(0, ""), found));
        return null;
    }
}
