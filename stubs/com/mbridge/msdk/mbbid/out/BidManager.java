// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

/**
 * Bid request: an empty unit id answers no bid; otherwise a bid at the floor the request gave (0
 * without a floor), whose token names the unit.
 */
public class BidManager {
    private final String unitId;
    private final String floorPrice;
    private BidListennning listener;

    public BidManager(String placementId, String unitId, String floorPrice) {
        this.unitId = unitId;
        this.floorPrice = floorPrice;
    }

    public BidManager(BannerBidRequestParams params) {
        this(params.placementId, params.unitId, params.floorPrice);
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    /**
     * Nothing is sent: the unit id and floor alone decide the reply, while Mintegral's bid asks
     * its servers for a price.
     */
    public void bid() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onFailed("No bid");
            } else {
                String price = floorPrice == null ? "0" : floorPrice;
                listener.onSuccessed(new BidResponsed(price, "token_" + unitId, unitId));
            }
        });
    }
}
