// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Native ad from a bid token: an empty token answers no fill, otherwise one plain campaign. */
public class MBBidNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is downloaded: the token only decides fill, and the one campaign takes the unit id
     * as its id, while Mintegral loads the bid's campaigns.
     */
    public void bidLoad(String token) {
        Object unitId = properties.get("unit_id");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) listener.onAdLoadError("EXCEPTION_RETURN_EMPTY");
            else listener.onAdLoaded(Collections.singletonList(new Campaign(String.valueOf(unitId))), 0);
        });
    }

    /**
     * Empty here, so no clicks or impressions are tracked, unlike Mintegral's registered views.
     */
    public void registerView(View view, List<View> views, Campaign campaign) {
    }

    public void unregisterView(View view, List<View> views, Campaign campaign) {
    }

    public void bidRelease() {
    }
}
