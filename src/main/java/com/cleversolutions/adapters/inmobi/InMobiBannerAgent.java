/*
 * Adapts an InMobi banner to the mediation ViewAgent by building the banner inside a FrameLayout
 * container and exposing that container as the ad view. The banner field is created lazily by
 * whichever of onPrepare or preload runs first, so a response preloaded for bidding is loaded
 * later on the same banner. createBanner destroys any existing banner before building and storing
 * a new one. Callbacks arrive through the InMobiBannerListener built in the constructor. dispose
 * passes the banner through postResult so that onResultReceived destroys it.
 */
package com.cleversolutions.adapters.inmobi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cleversolutions.ads.mediation.ViewAgent;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

public final class InMobiBannerAgent extends ViewAgent implements InMobiPreloadable {

    public final long placementId;
    public final InMobiBannerListener listener;
    public InMobiBanner banner;
    public String creativeId;
    public FrameLayout container;

    public InMobiBannerAgent(long placementId, InMobiBidding bidding) {
        super(true);
        this.placementId = placementId;
        // A null bidding makes the listener and onPrepare use direct loading instead of the
        // preload manager.
        this.listener = new InMobiBannerListener(this, bidding);
    }

    @Override
    public void onPrepare() {
        InMobiBanner banner = this.banner;
        // Reusing an existing banner keeps the response that preload fetched; a new banner is
        // built only when none exists yet.
        if (banner == null) banner = createBanner(getActivity());
        // With bidding, the preload manager loads the response fetched by preload. Without
        // bidding, the banner requests an ad directly.
        if (listener.bidding != null) {
            banner.getPreloadManager().load();
        } else {
            banner.load(getActivity());
        }
    }

    @Override
    public View getView() {
        return container;
    }

    public InMobiBanner createBanner(Activity activity) {
        try {
            InMobiBanner banner = this .banner;
            if (banner != null) banner.destroy();
        } catch (Throwable e) {
            logError("Destroy error: " + e);
        }
        InMobiBanner banner = new InMobiBanner(activity, placementId);
        // With auto refresh off, the banner changes content only when this agent calls load.
        banner.setEnableAutoRefresh(false);
        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        banner.setListener(listener);
        banner.setExtras(InMobiHelper.createExtras(this));
        // The same params are copied into the container's own RelativeLayout.LayoutParams, so the
        // container and the banner start with the same size.
        RelativeLayout.LayoutParams layoutParams = createLayoutParams();
        banner.setLayoutParams(layoutParams);

        FrameLayout container = new FrameLayout(activity.getApplicationContext());
        container.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
        container.addView(banner);
        // The fields are assigned only after the banner and container are fully set up.
        this.banner = banner;
        this.container = container;
        return banner;
    }

    @Override
    public String getExtraInfo() {
        return creativeId;
    }

    @Override
    public void preload(Context context, InMobiBidding bidding) {
        InMobiBanner banner = this .banner;
        // The context and bidding arguments are ignored; the banner is built with getActivity().
        if (banner == null) banner = createBanner(getActivity());
        banner.getPreloadManager().preload();
    }

    @Override
    public String getVersionName() {
        String version = InMobiSdk.getVersion();
        return version;
    }

    @Override
    public void onResultReceived(Object result) {
        super.onResultReceived(result);
        // Only an InMobiBanner result is destroyed; for null or any other object the instanceof
        // check is false.
        if (result instanceof InMobiBanner) ((InMobiBanner) result).destroy();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The banner is handed to onResultReceived, which destroys it, before the fields are
        // cleared.
        postResult(banner);
        container = null;
        banner = null;
    }

}
