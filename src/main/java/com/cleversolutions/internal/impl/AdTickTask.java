/*
 * Runs one tick of a repeating job whose target is held through a weak reference, and picks the
 * branch by kind: kind 0 counts down a banner's refresh, and any other kind counts down a
 * last-page activity's skip timer. Each tick returns whether the job goes on. A collected target,
 * a disabled manager, lost content or a finished countdown ends it. The banner path decrements the
 * view's pendingRefresh, starts loading halfway through and swaps the ad once the count passes
 * zero. The countdown path decrements secondsLeft and redraws the activity's text.
 */
package com.cleversolutions.internal.impl;

import android.util.Log;
import android.widget.TextView;

import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.basement.HandlerRunnableBase;
import com.cleversolutions.internal.content.HiddenContent;
import com.cleversolutions.internal.lastpagead.LastPageActivity;
import com.cleversolutions.internal.services.AdsRegistry;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class AdTickTask extends HandlerRunnableBase {
    /**
     * Chooses the branch in invoke: 0 casts the target to BannerViewImpl and any other value casts
     * it to LastPageActivity, so kind must match the referenced object's type or the cast throws.
     */
    public final int kind;
    /**
     * Weak, so the view or activity can still be collected; once it is, invoke returns false and
     * the job stops.
     */
    public final WeakReference ref;

    public AdTickTask(WeakReference weakReference, int kind) {
        super();
        this.kind = kind;
        this.ref = weakReference;
    }

    // Returns true while the periodic job should keep running.
    @Override
    public Object invoke() {
        // Stays false unless a branch decides the banner job should keep running.
        boolean isActive = false;
        Reference reference = this.ref;
        switch (kind) {
            case 0: {
                BannerViewImpl bannerView = (BannerViewImpl) reference.get();
                if (bannerView != null) {
                    // While the registry is restricted, the tick changes nothing but keeps the job
                    // alive, so the countdown pauses rather than ending.
                    if (!AdsRegistry.isRestricted()) {
                        AdsManager manager = bannerView.getManager();
                        // A null manager skips this check and goes on to the refresh logic; a
                        // disabled banner manager destroys the ad with code 1002 and ends the job.
                        if (manager != null && !manager.isEnabled(AdType.Banner)) {
                            if (AdsRegistry.debugMode) {
                                Log.v("CAS",
                                        new StringBuilder("BannerView").append(bannerView.getSize()).append(' ')
                                        .append("Refresh ad job canceled: Banner manager is disabled").toString());
                            }
                            bannerView.destroyAd(1002, true);
                        } else {
                            HiddenContent content = bannerView.currentContent;
                            // With no current content, the job ends after logging, without
                            // destroying the ad.
                            if (content == null) {
                                if (AdsRegistry.debugMode) {
                                    Log.v("CAS",
                                            new StringBuilder("BannerView").append(bannerView.getSize()).append(' ')
                                            .append("Refresh ad job canceled: Banner ad wrapper is lost").toString());
                                }
                            } else {
                                ViewAgent agent = content.agent;
                                // While the agent's refreshLocked flag is set, pendingRefresh is
                                // not touched but the job stays active, so the countdown freezes.
                                if (!agent.refreshLocked.get()) {
                                    // An interval below 5 ends the job, so refreshing stops for
                                    // that configuration.
                                    if (bannerView.getRefreshInterval() < 5) {
                                        if (AdsRegistry.debugMode) {
                                            Log.v("CAS",
                                                    new StringBuilder("BannerView").append(bannerView.getSize()).append(' ')
                                                    .append("Refresh ad job canceled by user configuration")
                                                    .toString());
                                        }
                                    } else {
                                        // Start loading the next ad halfway through the refresh interval
                                        if (--bannerView.pendingRefresh == bannerView.getRefreshInterval() / 2) {
                                            // Example: with an interval of 30 (or 31, since
                                            // integer division gives 15), the load starts on the
                                            // tick that brings pendingRefresh down to 15; the swap
                                            // comes when it drops below 0.
                                            content.loadAgent(agent);
                                        }
                                        // Once the count goes negative this tick ends the job.
                                        // Adaptive banners only set reloadOnHidden, and other
                                        // sizes call loadNextAd right away.
                                        if (bannerView.pendingRefresh < 0) {
                                            if (Intrinsics.areEqual(bannerView.getSize(), AdSize.ADAPTIVE)) {
                                                bannerView.reloadOnHidden = true;
                                            } else {
                                                bannerView.loadNextAd();
                                            }
                                        } else {
                                            isActive = true;
                                        }
                                    }
                                } else {
                                    isActive = true;
                                }
                            }
                        }
                    } else {
                        isActive = true;
                    }
                }
                return isActive;
            }
            default: {
                LastPageActivity lastPageActivity = (LastPageActivity) reference.get();
                Boolean result;
                if (lastPageActivity == null) {
                    result = Boolean.FALSE;
                } else if (lastPageActivity.finished) {
                    result = Boolean.FALSE;
                } else {
                    try {
                        // Decrements before redrawing, so the text shows the new value; starting
                        // at 1, it shows 0 and the job ends on the same tick.
                        lastPageActivity.secondsLeft--;
                        lastPageActivity.updateCountdownText();
                        if (lastPageActivity.secondsLeft <= 0) {
                            TextView closeButton = lastPageActivity.skipButton;
                            if (closeButton != null) {
                                // At zero, the given drawable resource is placed at the left of
                                // the skip button, if that button exists.
                                closeButton.setCompoundDrawablesWithIntrinsicBounds(2131231020, 0, 0, 0);
                            }
                            result = Boolean.FALSE;
                        } else {
                            result = Boolean.TRUE;
                        }
                    } catch (Throwable e) {
                        // Any exception is logged with its class name, the activity is closed and
                        // the loop ends.
                        Log.e("CAS",
                                new StringBuilder("Last Page Ad Activity main progress loop").append(": ")
                                .append(e.getClass().getName()).toString(), e);
                        lastPageActivity.close();
                        result = Boolean.FALSE;
                    }
                }
                return result;
            }
        }
    }
}
