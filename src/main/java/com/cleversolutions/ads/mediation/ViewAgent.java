/*
 * Base for agents whose ad is a View. initialize records the host's ad size and sorts its fixed
 * size into a sizeType code, and createLayoutParams later turns that code back into pixel
 * dimensions. Show, close and shown callbacks do nothing here. Errors go out through
 * dispatchEvent, and isReady also requires a view.
 */
package com.cleversolutions.ads.mediation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.cleversolutions.ads.AdSize;
import com.cleversolutions.internal.mediation.MediationHost;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ViewAgent extends MediationAgent {

    /**
     * Until initialize runs, sizeType is -1 and adSize is BANNER.
     */
    public ViewAgent(boolean refreshable) {
        this.refreshable = refreshable;
        this.refreshLocked = new AtomicBoolean(false);
        this.sizeType = -1;
        this.adSize = AdSize.BANNER;
    }

    public boolean refreshable;
    public final AtomicBoolean refreshLocked;

    /**
     * 0 means BANNER, 1 MEDIUM_RECTANGLE, 2 LEADERBOARD, and -1 any other size.
     */
    public int sizeType;
    public AdSize adSize;

    @Override
    public final void initialize(MediationHost manager,
                                 double lastPrice,
                                 NetInfo netInfo) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(netInfo, "netInfo");
        super.initialize(manager, lastPrice, netInfo);
        AdSize size = manager.getAdSize();
        // A null host size keeps the defaults set by the constructor.
        if (size != null) {
            this.adSize = size;
            AdSize fixedSize = size.toFixedSize();
            // adSize keeps the host's size, while only its fixed form chooses the code.
            sizeType = Intrinsics.areEqual(fixedSize, AdSize.BANNER) ? 0
                    : Intrinsics.areEqual(fixedSize, AdSize.MEDIUM_RECTANGLE) ? 1
                    : Intrinsics.areEqual(fixedSize, AdSize.LEADERBOARD) ? 2 : -1;
        }
    }

    public abstract View getView();

    @Override
    public void startLoad() {
        notifyLoading();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public final void performShow() {
    }

    @Override
    public void onResultReceived(Object data) {
        // The parent comes from the passed view, but the view removed from it is getView().
        Intrinsics.checkNotNullParameter(data, "target");
        if (data instanceof View) {
            ViewParent parent = ((View) data).getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(getView());
                log("View removed from parent on Destroy");
            }
        }
    }

    public void onClose() {
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void scheduleClose() {
    }

    @Override
    public final void reportError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors are sent as events with code 0 and -1.0f.
        dispatchEvent(error, 0, -1.0f);
    }

    /**
     * Codes 0, 1 and 2 replace adSize with the matching standard size, and -1 keeps adSize. For
     * example, a host size whose fixed form is MEDIUM_RECTANGLE gives sizeType 1, so the params
     * take MEDIUM_RECTANGLE's pixel width and height for this context.
     */
    public final RelativeLayout.LayoutParams createLayoutParams() {
        Context context = getContext();
        AdSize size = adSize;
        if (sizeType == 0) {
            size = AdSize.BANNER;
        }
        if (sizeType == 1) {
            size = AdSize.MEDIUM_RECTANGLE;
        }
        if (sizeType == 2) {
            size = AdSize.LEADERBOARD;
        }
        return new RelativeLayout.LayoutParams(size.toWidthPixels(context), size.toHeightPixels(context));
    }

    @Override
    public boolean isReady() {
        // A loaded agent with no view yet still reports not ready.
        return super.isReady() && getView() != null;
    }
}
