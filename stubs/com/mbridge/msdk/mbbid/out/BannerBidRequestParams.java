// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    final String placementId;
    final String unitId;
    final String floorPrice;

    public BannerBidRequestParams(String placementId, String unitId, String floorPrice, int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.floorPrice = floorPrice;
    }
}
