// Stand-in for Google Play Billing's BillingResult (not served): a response code and a message.
package com.android.billingclient.api;

public final class l_2 {
    /** The response code: 0 OK, 1 user canceled, -1 service disconnected, ... */
    public final int a;
    public final String b;

    public l_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
