// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/** Interstitial from a bid token: an empty token answers no fill; a show reports shown, then closed. */
public class MBBidNewInterstitialHandler {
    private final Context context;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private String requestId;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is downloaded: any non-empty token fills and becomes the request id, while Mintegral
     * fetches the bid's creative first.
     */
    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) {
                listener.onResourceLoadFail(ids, "EXCEPTION_RETURN_EMPTY");
            } else {
                requestId = token;
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    public boolean isBidReady() {
        return requestId != null;
    }

    public String getRequestId() {
        return requestId;
    }

    public void showFromBid() {
        requestId = null;
        NewInterstitialListener target = listener;
        MBBidRewardVideoHandler.showPlainScreen(context, () -> target.onAdShow(ids),
                () -> target.onAdClose(ids, new RewardInfo(false)));
    }
}
