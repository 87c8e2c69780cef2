// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** What the SDK tells about a loaded ad: ironSource itself served it, with no known revenue. */
public class AdInfo {
    private final String auctionId;

    public AdInfo(String auctionId) {
        this.auctionId = auctionId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdNetwork() {
        return "ironSource";
    }

    public Double getRevenue() {
        return null;
    }

    public String getEncryptedCPM() {
        return "";
    }
}
