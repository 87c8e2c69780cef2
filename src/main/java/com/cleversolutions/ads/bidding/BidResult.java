/*
 * An immutable bid outcome. The InMobi helper fills code with 3 for no fill, 2 for connection
 * problems, 6 for configuration and 0 otherwise.
 */
package com.cleversolutions.ads.bidding;

/**
 * A bid outcome from a network: an error code with its message, and the network's data.
 */
public final class BidResult {

    public final int code;
    public final String message;
    public final Object data;

    public BidResult(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
