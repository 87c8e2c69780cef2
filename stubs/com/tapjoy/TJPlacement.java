// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk), which is not served here.
package com.tapjoy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** A placement: content is available for a non-empty name; it shows as a plain screen. */
public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean available;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        Tapjoy.MAIN.post(() -> {
            available = name != null && !name.isEmpty();
            listener.onRequestSuccess(this);
            if (available) listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return available;
    }

    /**
     * Same flag as isContentAvailable here; Tapjoy reports ready only once the content can be
     * shown.
     */
    public boolean isContentReady() {
        return available;
    }

    /** Shows, plays the video to the end, then dismisses. */
    public void showContent() {
        // This stub never fires click, reward, purchase or video-error callbacks.
        Activity activity = Tapjoy.activity;
        available = false;
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(activity));
        screen.setOnDismissListener(d -> listener.onContentDismiss(this));
        screen.show();
        listener.onContentShow(this);
        if (videoListener != null) {
            videoListener.onVideoStart(this);
            videoListener.onVideoComplete(this);
        }
        Tapjoy.MAIN.post(screen::dismiss);
    }
}
