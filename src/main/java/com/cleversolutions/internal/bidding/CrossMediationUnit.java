/*
 * Represents a bid unit that never produces a bid: parseResponse fails the bid at once with a
 * message naming its label, isReady is always false, and createAgent throws, so the flow moves
 * past it.
 */
package com.cleversolutions.internal.bidding;

import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class CrossMediationUnit extends BidRequestAgent {

    public final String label;

    public CrossMediationUnit(String label, @NotNull NetInfo data) {
        super(0, data);
        this.label = label;
    }

    @Override
    public final void parseResponse(@NotNull BidRequestBuilder request) {
        failBid("Cross mediation: " + label);
    }

    @NotNull
    @Override
    public final MediationAgent createAgent() {
        throw new NotImplementedError("Format not supported");
    }

    @Override
    public final boolean isReady() {
        return false;
    }
}
