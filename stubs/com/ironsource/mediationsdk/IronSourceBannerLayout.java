// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/** A blank banner layout. */
public class IronSourceBannerLayout extends FrameLayout {
    LevelPlayBannerListener listener;
    boolean destroyed;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
