/*
 * Holds the texts, icon, rating and video flag of a native ad, with a default 16:9 aspect ratio;
 * subclasses build the displayed view in createAdView.
 */
package com.cleversolutions.ads.mediation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public abstract class NativeAdData {

    public float aspectRatio = 16f / 9f;

    public String title;

    public String description;

    public String advertiser;

    public String callToAction;

    public String store;

    public String price;

    public View adChoicesView;

    public Drawable icon;

    public Uri iconUri;

    public Double rating;

    public boolean hasVideo;

    public abstract View createAdView(Context context);
}
