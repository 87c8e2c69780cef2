// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which is not served here.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

import org.json.JSONObject;

/** A blank banner view; a placement id of 0 or less answers no fill. */
public final class InMobiBanner extends RelativeLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Auto refresh, animation type and extras are all ignored here, so a banner loads only when
     * asked.
     */
    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setAnimationType(AnimationType type) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void load(Context context) {
        post(true);
    }

    public void destroy() {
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

    private void post(boolean load) {
        // The bid is always 0.0 with empty bid info, whatever the placement.
        AdMetaInfo info = new AdMetaInfo(String.valueOf(placementId), 0.0, new JSONObject());
        InMobiAdRequestStatus noFill = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId <= 0) {
                if (load) listener.onAdLoadFailed(this, noFill);
                else listener.onAdFetchFailed(this, noFill);
            } else if (load) {
                listener.onAdLoadSucceeded(this, info);
            } else {
                listener.onAdFetchSuccessful(this, info);
            }
        });
    }

    public enum AnimationType {
        ANIMATION_OFF
    }
}
