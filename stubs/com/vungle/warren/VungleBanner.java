// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/** A blank banner view of the requested size. */
public final class VungleBanner extends FrameLayout {
    public final String placement;
    public final PlayAdCallback callback;
    /** Destroyed. */
    public boolean f;
    /** Detached listener. */
    public Object k;
    /** Rendered when attached. */
    public boolean h;
    private boolean visible;

    public VungleBanner(Context context, String placement, AdConfig.AdSize size, PlayAdCallback callback) {
        super(context);
        this.placement = placement;
        this.callback = callback;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        setLayoutParams(new LayoutParams((int) (size.width * metrics.density), (int) (size.height * metrics.density)));
    }

    /** Finishes the banner. */
    public void b(boolean finish) {
        removeAllViews();
    }

    public void setAdVisibility(boolean visible) {
        this.visible = visible;
    }

    /** Renders the banner: reports it started and viewed. */
    public void c() {
        if (f || !visible) return;
        callback.creativeId(placement);
        callback.onAdStart(placement);
        callback.onAdViewed(placement);
    }
}
