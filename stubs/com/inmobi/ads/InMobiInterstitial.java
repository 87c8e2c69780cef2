// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which is not served here.
package com.inmobi.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Full-screen ad: a placement id of 0 or less answers no fill; show covers the activity with a
 * plain screen, reports displayed, unlocks the reward, then closes and reports dismissed.
 */
public final class InMobiInterstitial {
    private final Context context;
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Ignored; the SDK sends extras with its ad requests.
     */
    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        // Unlike the SDK, no request is made and any placement id above 0 fills.
        post(true);
    }

    public boolean isReady() {
        return ready;
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override
            public void preload() {
                post(false);
            }

            @Override
            public void load() {
                post(true);
            }
        };
    }

    public void show() {
        ready = false;
        AdMetaInfo info = new AdMetaInfo(String.valueOf(placementId), 0.0, new JSONObject());
        if (!(context instanceof Activity)) {
            listener.onAdDisplayFailed(this);
            return;
        }
        Dialog screen = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(context));
        screen.setOnDismissListener(d -> listener.onAdDismissed(this));
        screen.show();
        listener.onAdDisplayed(this, info);
        // Unlike the SDK, rewards unlock even for placements that are not rewarded.
        listener.onRewardsUnlocked(this, new HashMap<>());
        // The screen closes at once, not when the user closes the ad as in the SDK.
        new Handler(Looper.getMainLooper()).post(screen::dismiss);
    }

    private void post(boolean load) {
        AdMetaInfo info = new AdMetaInfo(String.valueOf(placementId), 0.0, new JSONObject());
        InMobiAdRequestStatus noFill = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId <= 0) {
                if (load) listener.onAdLoadFailed(this, noFill);
                else listener.onAdFetchFailed(this, noFill);
            } else if (load) {
                ready = true;
                listener.onAdLoadSucceeded(this, info);
            } else {
                listener.onAdFetchSuccessful(this, info);
            }
        });
    }
}
