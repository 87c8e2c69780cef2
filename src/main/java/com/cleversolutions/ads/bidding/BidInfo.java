package com.cleversolutions.ads.bidding;

/**
 * A loss notice: the OpenRTB loss reason code, the clearing price and the winning network.
 */
public final class BidInfo {

    public final int lossReason;
    public final double price;
    public final String network;

    public BidInfo(int lossReason, double price, String network) {
        this.lossReason = lossReason;
        this.price = price;
        this.network = network;
    }
}
