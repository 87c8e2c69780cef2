package com.android.billingclient.api;

import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.internal.bidding.BiddingSession;

import org.json.JSONObject;

/**
 * A pair of values used by the mediation core. As a listener-list node, d is the value and e the
 * next node. As a win-notice callback, d is the bidding session and e the winning unit: h is
 * called when the notice is done and loads the winner's content.
 */
public final class g_2 {

    public Object d;
    public Object e;

    public g_2(Object d, Object e) {
        this.d = d;
        this.e = e;
    }

    public void h(JSONObject response) {
        BiddingSession.loadWinnerContent((BiddingSession) d, (BidRequestAgent) e);
    }
}
