// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private final String price;
    private final String bidToken;
    private final String bidId;

    public BidResponsed(String price, String bidToken, String bidId) {
        this.price = price;
        this.bidToken = bidToken;
        this.bidId = bidId;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCur() {
        return "USD";
    }

    /**
     * No-ops here; Mintegral's win and loss notices report the outcome to its servers.
     */
    public void sendWinNotice(Context context) {
    }

    public void sendLossNotice(Context context, BidLossCode code) {
    }
}
