/*
 * Plain mutable pair whose meaning depends on the caller. HolderGroup chains instances through
 * second to build its listener list. As a bidding callback, onNoticeDone casts both values back
 * and hands them to BiddingSession.loadWinnerContent.
 */
package com.android.billingclient.api;

import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.internal.bidding.BiddingSession;

import org.json.JSONObject;

/**
 * A pair of values used by the mediation core. As a listener-list node, first is the value and second the
 * next node. As a win-notice callback, first is the bidding session and second the winning unit:
 * onNoticeDone is called when the notice is done and loads the winner's content.
 */
public final class ValuePair {

    public Object first;
    public Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void onNoticeDone(JSONObject response) {
        // The notice response is not read; only the stored session and winning unit are used.
        BiddingSession.loadWinnerContent((BiddingSession) first, (BidRequestAgent) second);
    }
}
