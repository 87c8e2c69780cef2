// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Rewarded video from a bid token: an empty token answers no fill; a show covers the activity with
 * a plain screen, reports shown, then closed with a completed view.
 */
public class MBBidRewardVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private String requestId;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (token == null || token.isEmpty()) {
                listener.onVideoLoadFail(ids, "EXCEPTION_RETURN_EMPTY");
            } else {
                requestId = token;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public boolean isBidReady() {
        return requestId != null;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * No video plays: the screen closes on the next main-loop turn and every show counts as a
     * completed view, while Mintegral sets that from the actual viewing.
     */
    public void showFromBid() {
        requestId = null;
        RewardVideoListener target = listener;
        showPlainScreen(context, () -> target.onAdShow(ids), () -> {
            target.onVideoComplete(ids);
            target.onAdClose(ids, new RewardInfo(true));
        });
    }

    /** Covers the activity with a plain screen: runs shown, then closes it and runs closed. */
    public static void showPlainScreen(Context context, Runnable shown, Runnable closed) {
        if (!(context instanceof Activity)) {
            shown.run();
            closed.run();
            return;
        }
        Dialog screen = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(context));
        screen.setOnDismissListener(d -> closed.run());
        screen.show();
        shown.run();
        new Handler(Looper.getMainLooper()).post(screen::dismiss);
    }
}
