// Part of the Google Play Billing stand-in (not served): the small product catalogue that the
// stand-in answers product queries from (the ids the app asks for).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Catalogue {
    private static final List<s_2> SUBS = Arrays.asList(
            product("sub_trial", new p_2(0L, "USD", "P3D"), new p_2(29_990_000L, "USD", "P1Y")),
            product("sub_premium", new p_2(4_990_000L, "USD", "P1M")),
            product("weeklyacessspecialoffer",
                    new p_2(990_000L, "USD", "P1W"), new p_2(2_990_000L, "USD", "P1W")),
            product("weeklytrialspecialoffer", new p_2(0L, "USD", "P3D"),
                    new p_2(1_990_000L, "USD", "P1W"), new p_2(2_990_000L, "USD", "P1W")),
            product("lifetimespecialoffer",
                    new p_2(14_990_000L, "USD", "P1Y"), new p_2(29_990_000L, "USD", "P1Y")));

    private Catalogue() {
    }

    private static s_2 product(String id, p_2... phases) {
        List<r_2> offers = new ArrayList<>();
        offers.add(new r_2(id + ":offer", Arrays.asList(phases)));
        return new s_2(id, offers);
    }

    /** The product with this id and type, or null when the catalogue has none. */
    static s_2 find(String productId, String productType) {
        if (!"subs".equals(productType)) {
            return null;
        }
        for (s_2 details : SUBS) {
            if (details.getProductId().equals(productId)) {
                return details;
            }
        }
        return null;
    }
}
