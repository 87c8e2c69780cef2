/*
 * Finishes a banner content swap on whatever thread runs it. It takes the old content off the
 * view, cuts the old agent's listeners and posts that content's cleanup to a worker. Then, after
 * an error, it either loads the next ad or asks for the listener; without an error it reports the
 * view's current content as ready.
 */
package com.cleversolutions.internal.impl;

import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.content.HiddenContent;
import com.cleversolutions.internal.content.PendingAction;

/**
 * Finishes a banner content swap (state 0).
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object error;
    public final boolean reload;

    /**
     * Only 0 is ever assigned, and run does nothing for any other value.
     */
    public int state;

    public DispatchTask(BannerViewImpl bannerView, AdError error, int flags) {
        // Bit 2 in flags drops the error, sending the task down the success path. reload is always
        // false here.
        this(bannerView, null, (flags & 2) != 0 ? null : error, false);
    }

    public DispatchTask(BannerViewImpl bannerView, HiddenContent adContent,
                        AdError adError, boolean shouldReload) {
        state = 0;
        target = bannerView;
        payload = adContent;
        error = adError;
        reload = shouldReload;
    }

    @Override
    public void run() {
        switch (state) {
            case 0:
                BannerViewImpl bannerView = (BannerViewImpl) target;
                HiddenContent content = (HiddenContent) payload;
                // A null payload, as the three-argument constructor always passes, skips the
                // detach and cleanup.
                if(content != null) {
                    content.hideAgent(bannerView);
                    content.callback = null;
                    MediationAgent agent = content.agent;
                    // Clearing both listeners stops the old agent from calling back into content
                    // that is being discarded.
                    agent.setLoadListener(null);
                    agent.setContentListener(null);
                    TaskDispatcher.postWorker(
                            new PendingAction(content, 0));
                }
                if (error != null) {
                    // reload decides whether an error leads to loading the next ad.
                    if (reload) {
                        bannerView.loadNextAd();
                    } else {
                        bannerView.getAdListener();
                    }
                } else {
                    // The success path reports the view's current content, not payload; with no
                    // current content run ends without any callback.
                    HiddenContent currentContent = bannerView.currentContent;
                    if(currentContent != null) {
                        bannerView.onAdReady(currentContent);
                    }
                }
                break;
        }
    }
}
