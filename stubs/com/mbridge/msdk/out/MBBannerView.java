// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** A blank banner view: a load with an empty bid token answers no fill. */
public class MBBannerView extends RelativeLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private String requestId;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * Does nothing here, like the close-button setting and release; Mintegral's banner reloads on
     * this interval.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) {
                listener.onLoadFailed(ids, "EXCEPTION_RETURN_EMPTY");
            } else {
                requestId = token;
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public String getRequestId() {
        return requestId;
    }

    public void release() {
    }
}
