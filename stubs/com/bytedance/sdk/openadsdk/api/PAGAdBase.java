// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** What every stand-in ad shares: its slot, its extra info, and the plain full-screen show. */
public abstract class PAGAdBase implements PangleAd, PAGClientBidding {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Pangle's code for "no ad". */
    public static final int NO_FILL = 20001;
    private final Map<String, Object> extraInfo = new HashMap<>();

    protected PAGAdBase(String slotId) {
        extraInfo.put("tag_id", slotId);
        extraInfo.put("price", 0.0);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }

    /** Shows a plain screen: runs shown, then closed when the screen goes away. */
    protected static void showPlainScreen(Activity activity, Runnable shown, Runnable closed) {
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(activity));
        screen.setOnDismissListener(d -> closed.run());
        screen.show();
        shown.run();
        // The screen is dismissed on the next main-thread turn with no user action, unlike a
        // Pangle ad, which stays until the user closes it.
        MAIN.post(screen::dismiss);
    }
}
