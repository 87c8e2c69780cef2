/*
 * Builds a native-style house ad view from LastPageAdContent at construction. The content is
 * wrapped as native ad data, and a small drawable, when available, becomes its ad choices view. A
 * NativeAdLayout is then populated, and getView returns it. Loading completes at once and the
 * agent always reports ready. Taps on the call-to-action or icon view report a click and open the
 * content's destination URL.
 */
package com.cleversolutions.internal.lastpagead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.cleversolutions.adapters.admob.AdMobNativeAd;
import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.ads.mediation.NativeAdData;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.ads.nativead.NativeAdLayout;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.cleversolutions.internal.mediation.Waterfall;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import alrenor.finder.cameradetector.R;


public final class LastPageNativeAd extends ViewAgent implements View.OnClickListener {
    public final LastPageAdContent content;
    public final NativeAdLayout adView;

    public LastPageNativeAd(Context context, LastPageAdContent content, Waterfall manager) {
        super(true);
        this.content = content;
        // Connectivity is read once, at construction, to pick the label.
        String label = AdsRegistry.connectivityProvider.isConnected() ? "WithNet" : "NoNet";
        initialize(manager, 0.0, new NetworkConfig("LastPage", label, 12));
        this.state = 2;
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
        NativeAdData ad = new AdMobNativeAd(content);
        // A small drawable becomes the ad choices view. If it cannot be loaded, none is set
        // here.
        Drawable dot = ResourcesCompat.getDrawable(context.getResources(), R.drawable.cas_ic_native_start_only_small, context.getTheme());
        if (dot != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(dot);
            // With density 2.75 this gives 55 by 28 pixels: 20 × 2.75 + 0.5 = 55.5 truncates to
            // 55, and 10 × 2.75 + 0.5 = 28.
            float density = metrics.density;
            // 20x10 dp, rounded to pixels
            imageView.setLayoutParams(new FrameLayout.LayoutParams((int) ((20 * density) + 0.5f), (int) ((10 * density) + 0.5f)));
            ad.adChoicesView = imageView;
        }
        // The call-to-action and icon views are looked up only after populate; either may be null,
        // and then it gets no click handler.
        nativeAdLayout.populate(ad, this.adSize);
        View callToAction = nativeAdLayout.getCallToActionView();
        if (callToAction != null) {
            callToAction.setOnClickListener(this);
        }
        View icon = nativeAdLayout.getIconView();
        if (icon != null) {
            icon.setOnClickListener(this);
        }
        this.adView = nativeAdLayout;
    }

    @Override
    public final void startLoad() {
        onAdLoaded();
    }

    @Override
    public final String getVersionName() {
        return "";
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    /**
     * Both registered views share this handler. An empty URL logs an error and reports no click.
     * Otherwise the click is reported before the intent starts, so it counts even if opening
     * fails, and any failure is logged.
     */
    @Override
    public final void onClick(View v) {
        if (this.content.getDestinationURL().length() == 0) {
            logError("Click ad URL is empty");
            return;
        }
        try {
            onAdClicked();
            Intent clickIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.content.getDestinationURL()));
            Context context = getContext();
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(clickIntent, null);
        } catch (Throwable e) {
            MediationUtils.logError(e, "Open url" + ": ", e);
        }
    }
}
