/*
 * Holds one auction bid and turns the tracking URL templates in its JSON into concrete URLs. The
 * six-argument constructor stores everything except the currency. The five-argument one uses a bit
 * mask to swap arguments for defaults and never has JSON. fillTrackingUrl reads a template and its
 * ids from json, and the available flag lets it produce a URL at most once per bid.
 */
package com.cleversolutions.ads.bidding;

import com.cleversolutions.internal.services.AdsRegistry;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class Bid {

    public final JSONObject json;
    public final String seatId;
    public final String bidId;
    public final double price;
    public final String adm;
    /**
     * Starts true and is cleared by the first fillTrackingUrl call that finds a non-empty URL.
     */
    public boolean available;

    public Bid(JSONObject json, String seat, String id, String currency, double price, String adm) {
        this.json = json;
        this.seatId = seat;
        this.bidId = id;
        this.price = price;
        this.adm = adm;
        this.available = true;
    }

    public Bid(double price) {
        // 47 sets bits 2, 4, 8 and 32, so seat, bid id, currency and adm become "" while price is
        // kept; e.g. Bid(1.2) has price 1.2 and no JSON.
        this(null, null, price, null, 47);
    }

    // Each bit set in defaults replaces the matching argument with its default value.
    public Bid(String bidId, String currency, double price, String adm, int defaults) {
        this(null, (defaults & 2) != 0 ? "" : null, (defaults & 4) != 0 ? "" : bidId,
                (defaults & 8) != 0 ? "" : currency, (defaults & 16) != 0 ? 0.0d : price,
                (defaults & 32) != 0 ? "" : adm);
    }

    // Fills the auction macros of the URL stored under the given key; a bid reports only once.
    public final String fillTrackingUrl(String source, double price, double toWin, int loss) {
        if (!available) {
            return null;
        }
        String jsonUrl = json != null ? json.optString(source) : null;
        // A missing or empty URL returns null without using up the bid.
        if (jsonUrl == null || jsonUrl.length() == 0) {
            return null;
        }
        // Cleared before substitution, so any later call, for any key, returns null.
        this.available = false;
        String auctionId = json != null ? json.optString("impid") : null;
        if (auctionId == null) {
            auctionId = "";
        }
        String s = StringsKt.replace(jsonUrl, "${AUCTION_ID}", auctionId, false);
        String s2 = StringsKt.replace(s, "${AUCTION_BID_ID}", this.bidId, false);
        String s3 = StringsKt.replace(s2, "${AUCTION_SEAT_ID}", this.seatId, false);
        // Always filled with USD.
        String s4 = StringsKt.replace(s3, "${AUCTION_CURRENCY}", "USD", false);
        String priceStr = AdsRegistry.formatForPrice.format(price);
        // Uses the price argument; the MBR macro below divides by the stored price field instead.
        String s5 = StringsKt.replace(s4, "${AUCTION_PRICE}", priceStr, false);
        String minToWinStr = AdsRegistry.formatForPrice.format(toWin);
        String s6 = StringsKt.replace(s5, "${AUCTION_MIN_TO_WIN}", minToWinStr, false);
        String adId = json != null ? json.optString("adid") : null;
        if (adId == null) {
            adId = "";
        }
        String s7 = StringsKt.replace(s6, "${AUCTION_AD_ID}", adId, false);
        String impId = json != null ? json.optString("id") : null;
        if (impId == null) {
            impId = "";
        }
        String s8 = StringsKt.replace(s7, "${AUCTION_IMP_ID}", impId, false);
        String s9 = StringsKt.replace(s8, "${AUCTION_LOSS}", String.valueOf(loss), false);
        String minRate;
        // Guards the division for zero or near-zero bids; e.g. toWin 1.5 with a stored price 3.0
        // gives 0.5, formatted by formatForPrice.
        if (this.price < 1.0E-5d) {
            minRate = "1";
        } else {
            minRate = AdsRegistry.formatForPrice.format((toWin / this.price));
        }
        return StringsKt.replace(s9, "${AUCTION_MBR}", minRate, false);
    }
}
