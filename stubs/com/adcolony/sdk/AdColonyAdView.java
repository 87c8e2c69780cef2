// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/** A blank banner view. */
public class AdColonyAdView extends FrameLayout {
    private final String zoneId;

    AdColonyAdView(Context context, String zoneId) {
        super(context);
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean destroy() {
        return true;
    }
}
