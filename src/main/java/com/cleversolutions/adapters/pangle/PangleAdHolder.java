/*
 * This is the link from a Pangle agent to the bidding adapter: it hands over the loaded ad and the
 * client used for bidding notices.
 */
package com.cleversolutions.adapters.pangle;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PangleAd;

/**
 * A Pangle agent's loaded ad, read by the bidding adapter for its price and its win and loss
 * notices. Both are null until an ad loads.
 */
public interface PangleAdHolder {

    PangleAd getPangleAd();

    PAGClientBidding getBiddingClient();
}
