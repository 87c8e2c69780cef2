// Stand-in for Google Play Billing's ProductDetails.PricingPhase (not served).
package com.android.billingclient.api;

public final class p_2 {
    /** Price in micro-units; 0 for a free trial phase. */
    public final long a;
    /** ISO 4217 currency code. */
    public final String b;
    /** ISO 8601 billing period, such as P1M. */
    public final String c;

    public p_2(long priceMicros, String currencyCode, String billingPeriod) {
        this.a = priceMicros;
        this.b = currencyCode;
        this.c = billingPeriod;
    }
}
