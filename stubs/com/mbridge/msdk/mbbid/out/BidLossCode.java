// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.mbbid.out;

public final class BidLossCode {
    private final int code;

    private BidLossCode(int code) {
        this.code = code;
    }

    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode(102);
    }

    public static BidLossCode bidTimeOut() {
        return new BidLossCode(2);
    }
}
