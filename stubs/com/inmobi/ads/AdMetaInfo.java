// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which is not served here.
package com.inmobi.ads;

import org.json.JSONObject;

public final class AdMetaInfo {
    private final String creativeId;
    private final double bid;
    private final JSONObject bidInfo;

    public AdMetaInfo(String creativeId, double bid, JSONObject bidInfo) {
        this.creativeId = creativeId;
        this.bid = bid;
        this.bidInfo = bidInfo;
    }

    public String getCreativeID() {
        return creativeId;
    }

    public double getBid() {
        return bid;
    }

    public JSONObject getBidInfo() {
        return bidInfo;
    }
}
