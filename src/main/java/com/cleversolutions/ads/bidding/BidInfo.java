package com.cleversolutions.ads.bidding;

/**
 * Immutable priority, price and network of a single bid.
 */
public final class BidInfo {

    public final int priority;
    public final double price;
    public final String network;

    public BidInfo(int priority, double price, String network) {
        this.priority = priority;
        this.price = price;
        this.network = network;
    }
}
