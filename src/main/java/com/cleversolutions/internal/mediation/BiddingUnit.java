/*
 * An agent that stands for a bid at a fixed price: it starts in state 1, reports the price as its
 * revenue, is never ready and gives no extra info.
 */
package com.cleversolutions.internal.mediation;

import com.cleversolutions.ads.mediation.BaseAgent;

public final class BiddingUnit extends BaseAgent {

    public final double price;

    public BiddingUnit(NetworkConfig network, double price) {
        super(network);
        this.price = price;
        state = 1;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final double getRevenue() {
        return price;
    }

    @Override
    public final String getExtraInfo() {
        return null;
    }
}
