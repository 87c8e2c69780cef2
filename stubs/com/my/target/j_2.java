// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** Ad config of one slot and format. */
public final class j_2 {
    public final int slotId;
    public final String format;
    public String bidId;
    public boolean refreshAd = true;

    public j_2(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }
}
