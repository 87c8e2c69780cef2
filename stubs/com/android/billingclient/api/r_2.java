// Stand-in for Google Play Billing's ProductDetails.SubscriptionOfferDetails (not served).
package com.android.billingclient.api;

import java.util.List;

public final class r_2 {
    /** The offer token a purchase flow is launched with. */
    public final String a;
    public final PricingPhases b;

    public r_2(String offerToken, List<p_2> pricingPhases) {
        this.a = offerToken;
        this.b = new PricingPhases(pricingPhases);
    }

    /** Stand-in for ProductDetails.PricingPhases: the phases in order. */
    public static final class PricingPhases {
        public final List<p_2> a;

        PricingPhases(List<p_2> phases) {
            this.a = phases;
        }
    }
}
