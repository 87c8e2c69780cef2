/*
 * Callback taking either a raw JSON response or a BidResult.
 */
package com.cleversolutions.ads.bidding;

import org.json.JSONObject;

public interface BidCallback {

    void onResponse(JSONObject response);

    void onResult(BidResult result);
}
