package com.cleversolutions.internal.impl;

import android.graphics.PointF;
import android.media.MediaActionSound;

import com.adcolony.sdk.f0_2;
import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.content.HiddenContent;
import com.cleversolutions.internal.content.PendingAction;
import com.otaliastudios.cameraview.CameraView;

import java.util.Iterator;

import gesture.Gesture;
import logging.CameraLogger;
import reflect.PropertyMeta;

/**
 * Runs one of two jobs chosen by state. State 0 finishes a banner content swap and state 1 handles
 * a camera gesture. Fields are reused by position: in state 1, payload holds the gesture and error
 * holds the point.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object error;
    public final boolean flag;

    public int state;

    public DispatchTask(BannerView2 bannerView, AdError error, int flags) {
        // Bit 2 in flags drops the error, sending the task down the success path. flag is always
        // false here.
        this(bannerView, null, (flags & 2) != 0 ? null : error, false);
    }

    public DispatchTask(BannerView2 bannerView, HiddenContent adContent,
                        AdError adError, boolean trySub) {
        state = 0;
        target = bannerView;
        payload = adContent;
        error = adError;
        flag = trySub;
    }

    public DispatchTask(f0_2 videoView, boolean paused, Gesture state, PointF pos) {
        this.state = 1;
        target = videoView;
        flag = paused;
        payload = state;
        error = pos;
    }

    @Override
    public void run() {
        boolean paused = flag;
        switch (state) {
            case 0:
                BannerView2 bannerView = (BannerView2) target;
                HiddenContent content = (HiddenContent) payload;
                // The old content is hidden and its callback and listeners are cleared before the
                // worker job is posted. This way it can no longer call back into the banner.
                if(content != null) {
                    content.hideAgent(bannerView);
                    content.callback = null;
                    MediationAgent agent = content.agent;
                    agent.setLoadListener(null);
                    PropertyMeta property = MediationAgent.properties2[0];
                    agent.contentListener.setValue(null, property);
                    TaskDispatcher.postWorker(
                            new PendingAction(content, 0));
                }
                if (((AdError) error) != null) {
                    // flag decides whether an error leads to loading the next ad.
                    if (paused) {
                        bannerView.loadNextAd();
                    } else {
                        bannerView.getAdListener();
                    }
                } else {
                    // Without an error, the banner's current content, if present, is reported
                    // ready.
                    HiddenContent currentContent = bannerView.currentContent;
                    if(currentContent != null) {
                        bannerView.onAdReady(currentContent);
                    }
                }
                break;
            default:
                f0_2 videoView = (f0_2) target;
                // The focus-complete sound plays only when flag and c_4 are both true.
                // MediaActionSound is created once on first use and then reused.
                if(paused) {
                    CameraView cameraView = (CameraView) videoView.f;
                    boolean sound = cameraView.c_4;
                    if(sound && sound) {
                        if (cameraView.s == null) {
                            cameraView.s = new MediaActionSound();
                        }
                        cameraView.s.play(1);
                    }
                }
                CameraView cameraView = (CameraView) videoView.f;
                CameraLogger logger = CameraView.E;
                Iterator iterator = ((CameraView) videoView.f)
                        .t.iterator();
                if (iterator.hasNext()) {
                    androidx.core.view.accessibility.c_2.t(iterator.next());
                    throw null;
                }
        }
    }
}
