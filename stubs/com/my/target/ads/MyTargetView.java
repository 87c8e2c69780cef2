// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.my.target.j_2;
import com.my.target.l_2;
import com.my.target.s8_2;
import com.my.target.y4_2;

import app.ads.AdSize2;
import app.ads.BannerAdListener2;

import k7.b;

/** A blank banner view: a slot above 0 loads, slot 0 answers no ad. */
public final class MyTargetView extends FrameLayout {
    /** Ad config. */
    public j_2 c = new j_2(0, "standard");
    private final b customParams = new b();
    private BannerAdListener2 listener;
    private AdSize2 adSize = AdSize2.BANNER;

    public MyTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlotId(int slotId) {
        j_2 config = new j_2(slotId, "standard");
        config.setBidId(c.bidId);
        config.setRefreshAd(c.refreshAd);
        c = config;
    }

    public void setAdSize(AdSize2 adSize) {
        this.adSize = adSize;
    }

    public void setRefreshAd(boolean refreshAd) {
        c.setRefreshAd(refreshAd);
    }

    public void setListener(BannerAdListener2 listener) {
        this.listener = listener;
    }

    public b getCustomParams() {
        return customParams;
    }

    /** Loads the banner. */
    public void c() {
        // No request is made: a slot above 0 fills at once and any other slot gets no ad, while
        // myTarget requests the banner from its servers.
        boolean filled = c.slotId > 0;
        l_2.MAIN.post(() -> b(filled ? new s8_2() : null, null, filled ? null : "no ad"));
    }

    /** Handles a load result. */
    public void b(s8_2 result, y4_2.a_2 metricFactory, String message) {
        BannerAdListener2 l = listener;
        if (l == null) return;
        if (result != null) l.onLoad(this);
        else l.onNoAd(message != null ? message : "no ad", this);
    }

    /** Destroys the view. */
    public void a() {
        listener = null;
        removeAllViews();
    }
}
