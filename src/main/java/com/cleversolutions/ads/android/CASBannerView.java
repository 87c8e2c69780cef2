/*
 * Banner view for app layouts. The one- and two-argument constructors pass a null attribute set
 * and a zero default style down, so every path reaches the three-argument BannerViewImpl
 * constructor.
 */
package com.cleversolutions.ads.android;

import android.content.Context;
import android.util.AttributeSet;

import com.cleversolutions.internal.impl.BannerViewImpl;

/**
 * The banner view apps put in their layouts.
 */
public class CASBannerView extends BannerViewImpl {

    public CASBannerView(Context context) {
        this(context, null);
    }

    public CASBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CASBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
