/*
 * Receives the outcome of AdColony signal collection for one bid request and continues it on a
 * worker thread. It calls the bidder's sendBidRequest with the signals, or with null on failure,
 * which the bidder turns into a "Collect signals failed" bid failure.
 */
package com.cleversolutions.adapters.adcolony;

import callbacks.SignalsCallback;

import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.bidding.BidRequestBuilder;

import org.json.JSONException;

public final class AdColonyBidSignalCallback extends SignalsCallback {

    public final AdColonyBidder bidder;
    public final BidRequestBuilder request;

    public AdColonyBidSignalCallback(AdColonyBidder bidder, BidRequestBuilder request) {
        super(0);
        this.bidder = bidder;
        this.request = request;
    }

    @Override
    public final void onFailure() {
        // A JSONException from building the request is rethrown unchecked, because the Runnable
        // cannot throw checked exceptions.
        TaskDispatcher.postWorker(() -> {
            try {
                bidder.sendBidRequest(request, null);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public final void onSuccess(String signals) {
        TaskDispatcher.postWorker(() -> {
            try {
                bidder.sendBidRequest(request, signals);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
