/*
 * Manages banner ad requests of one size by keeping banner views that wait for an ad as weak
 * references in a queue, and handing them loaded ads, failures and fallback content. tryLoad
 * checks a view against this unit's size and manager, queues it and starts a request. reset first
 * runs the base reset, then pops queued views until one matching view gets a polled ad.
 * dispatchToQueue filters the queue in place while applying an action to each view it keeps.
 * copyWithFloors moves every live waiting view into a fresh unit and releases this one.
 */
package com.cleversolutions.internal.mediation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.internal.RemoteData;
import com.cleversolutions.internal.content.HiddenContent;
import com.cleversolutions.internal.impl.BannerViewImpl;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.cleversolutions.internal.lastpagead.LastPageNativeAd;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class BannerUnit extends MediationRequest {

    public final AdSize size;
    /**
     * Weak references to banner views awaiting an ad, oldest first; entries that were collected or
     * whose view is bound to another manager are dropped as the queue is walked.
     */
    public final ArrayList loadQueue = new ArrayList();

    public BannerUnit(AdType adType,
                      RemoteData data,
                      float[] floors,
                      AdSize size) {
        super(adType, data, floors, size);
        this.size = size;
    }

    @Override
    public final AdSize getRequestOptions() {
        return size;
    }

    @Override
    public final String getTypeName() {
        return "Banner" + size;
    }

    @Override
    public final void reset() {
        super.reset();
        while (true) {
            // A null entry ends the loop; in debug mode it logs that no waiting container
            // was found.
            WeakReference<BannerViewImpl> ref = (WeakReference<BannerViewImpl>) CollectionsKt.removeFirstOrNull(loadQueue);
            if (ref == null) {
                if (AdsRegistry.debugMode)
                    MediationUtils.log(getTypeName(), "Loaded but listener of Banner Container is not found", 3);
                return;
            }
            BannerViewImpl view = ref.get();
            // A view that has been garbage collected is skipped.
            if (view == null) continue;
            // A view whose size or manager no longer matches gets a warning and is told to load
            // its next ad; it is dropped and the loop moves on.
            if (!Intrinsics.areEqual(view.getSize(), size)
                    || !Intrinsics.areEqual(view.getManager(), manager)) {
                String sizeText = "Invalid view removed from queue with size " + view.getSize();
                AdsManager viewManager = view.getManager();
                String reason = sizeText +
                        " and manager " + ((viewManager != null) ? viewManager.getManagerID() : null);
                Log.println(Log.WARN, "CAS", getTypeName() + ' ' + reason);
                view.loadNextAd();
                continue;
            }

            // Only the first matching view is served; it receives the polled agent's view wrapped
            // as hidden content.
            MediationAgent agent = pollAgent(true);
            ViewAgent viewAgent = agent instanceof ViewAgent ? (ViewAgent) agent : null;
            if (viewAgent != null) {
                if (viewAgent.getView() != null) {
                    view.attachAd(new HiddenContent(viewAgent, this));
                    // If other views are still waiting, a new request starts for them; loadState 4
                    // is kept as is, and any other state is set to 0 first.
                    if (!loadQueue.isEmpty()) {
                        if (loadState != 4) {
                            loadState = 0;
                        }
                        startRequest();
                    }
                    return;
                }
                viewAgent.logError("Show failed: view is Null");
                // 120000 ms is two minutes before this agent may be tried again.
                viewAgent.scheduleRetry(120000L, "View is Null");
                viewAgent.disposeSafely();
            } else {
                MediationUtils.log(getTypeName(), "Loaded invalid banner", 5);
            }
            // When no usable ad was obtained, the view goes back through tryLoad, which queues it
            // again and starts another request.
            tryLoad(view, null);
            return;
        }
    }

    @Override
    public final void autoRequest() {
        // It is made only if the banner has already been requested
        if (!loadQueue.isEmpty()) {
            startRequest();
        }
    }

    @Override
    public final void notifyLoadFailed(int code) {
        // After the base handling, queued views of this size get the manager's last page content
        // when there is any (action 3), otherwise an AdError built from the code (action 0).
        super.notifyLoadFailed(code);
        ManagerImpl manager = this.manager;
        LastPageAdContent lastPage;
        if (manager != null && (lastPage = manager.lastPageAdContent) != null) {
            dispatchToQueue(3, lastPage);
            return;
        }
        dispatchToQueue(0, new AdError(code));
    }

    @Override
    public final BannerUnit update(RemoteData settings, float[] floors) {
        // Delegates to copyWithFloors, so the result is a new unit and this one is released.
        return copyWithFloors(settings, floors);
    }

    /**
     * Filters loadQueue in place by action and applies it to each view. Views that were collected
     * or are bound to another manager are always dropped. Action 0 drops other sizes, reports
     * payload as the error and keeps only views with autoload. Action 1 makes views whose size
     * equals payload load their next ad and drops them. Action 2 drops the view equal to payload.
     * Action 3 drops other sizes and shows payload as the last page. Any other value keeps every
     * live view. Example, action 2 on [A, collected B, C] with payload A: C moves to index 0 and
     * writeIndex ends at 1, leaving [C].
     */
    public final void dispatchToQueue(int action, Object payload) {
        // Reference to the queue
        ArrayList queue = loadQueue;
        // Count of the queue before filtering
        int size = queue.size();
        // Moving valid items to the start
        int writeIndex = 0;

        for (int readIndex = 0; readIndex < size; readIndex++) {
            WeakReference ref = (WeakReference) queue.get(readIndex);
            BannerViewImpl view = (BannerViewImpl) ref.get();
            if (view == null || !Intrinsics.areEqual(view.getManager(), manager)) continue;

            switch (action) {
                case 0: /*Try report error*/
                    if (!Intrinsics.areEqual(view.getSize(), this.size)) continue;
                    view.reportError((AdError) payload);
                    // break keeps the view in the queue; continue drops it.
                    if (view.isAutoloadEnabled()) break;
                    continue;
                case 1: /*Load next ad on views with specific size and drop them*/
                    if (Intrinsics.areEqual(view.getSize(), payload)) {
                        view.loadNextAd();
                        continue;
                    }
                    break;
                case 2: /*if exist equals view to remove*/
                    if (Intrinsics.areEqual(view, payload)) continue;
                    break;
                case 3: /*Try show LastPage on view with specific size*/
                    if (!Intrinsics.areEqual(view.getSize(), this.size)) continue;
                    showLastPage((LastPageAdContent) payload, view);
                    break;
            }
            if (writeIndex != readIndex)
                queue.set(writeIndex, ref);
            writeIndex++;
        }
        // Removal runs from the last index down, so removing one entry does not shift the indices
        // still to be removed.
        if (writeIndex >= queue.size()) return;
        // Remove invalid items after writeIndex
        for (int removeIndex = CollectionsKt.getLastIndex(queue);
             removeIndex >= writeIndex; removeIndex--) {
            queue.remove(removeIndex);
        }
    }

    public final void showLastPage(LastPageAdContent lastPage, BannerViewImpl bannerView) {
        // Any exception while building or attaching the last page ad is logged rather than thrown,
        // so the caller carries on.
        try {
            Context context = bannerView.getContext();
            LastPageNativeAd lastPageAd = new LastPageNativeAd(
                    context, lastPage, waterfallRequest);

            bannerView.attachAd(new HiddenContent(lastPageAd, this));
        } catch (Throwable error) {
            MediationUtils.logError(error, "Banner LastPage impression error: ", error);
        }
    }

    public final void tryLoad(BannerViewImpl bannerView, HiddenContent lastAd) {
        // Drop this view and stale views from the queue
        dispatchToQueue(2, bannerView);
        // Removing the view first keeps it in the queue at most once; a view of the wrong size or
        // manager is then left out of the queue.
        if (!Intrinsics.areEqual(bannerView.getSize(), size)) {
            MediationUtils.log(getTypeName(), "Try load not match ad size", 5);
            return;
        }
        ManagerImpl currentManager = manager;
        if (currentManager == null || !Intrinsics.areEqual(bannerView.getManager(), currentManager)) {
            MediationUtils.log(getTypeName(), "Try load not match mediation manager", 5);
            return;
        }

        // The replaced ad's impression is reported once; an error while doing so is logged on its
        // agent and does not stop the load.
        if (lastAd != null) {
            ViewAgent agent = lastAd.agent;
            try {
                lastAd.reportImpressionOnce(agent);
            } catch (Throwable error) {
                agent.logError("Impression complete: " + error);
            }
        }

        // The view is queued before the banner type is checked; when banners are disabled it is
        // sent error 1002 and no request starts.
        loadQueue.add(new WeakReference(bannerView));

        if (!currentManager.isEnabled(AdType.Banner)) {
            bannerView.reportError(new AdError(1002));
            return;
        }
        Context context = bannerView.getContext();
        if (context != null) {
            setWeakContext(context);
        }
        // While the view has no ad and at least one waterfall or bidding unit is set up, the
        // manager's last page content is shown in it first.
        if (!bannerView.hasAd()
                && (waterfallRequest.units.length != 0 || biddingRequest.units.length != 0)) {
            LastPageAdContent lastPage = currentManager.lastPageAdContent;
            if (lastPage != null) {
                showLastPage(lastPage, bannerView);
            }
        }

        // loadState 4 is left unchanged; any other state is reset to 0 before the request starts.
        if (loadState != 4) {
            loadState = 0;
        }
        startRequest();
    }

    public final BannerUnit copyWithFloors(RemoteData settings, float[] floors) {
        // The clone keeps type, size and manager but takes the new settings and floors; each live
        // queued view moves into it through tryLoad, and this unit is released once the queue is
        // empty.
        BannerUnit clone = new BannerUnit(type, settings, floors, size);
        clone.manager = manager;
        while (true) {
            WeakReference<BannerViewImpl> ref = (WeakReference<BannerViewImpl>) CollectionsKt.removeFirstOrNull(loadQueue);
            if (ref == null) {
                release();
                return clone;
            }
            BannerViewImpl view = ref.get();
            if (view != null) {
                clone.tryLoad(view, null);
            }
        }
    }

}
