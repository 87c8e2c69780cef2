// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.yandex.mobile.ads.base.SizeInfo;

public final class re1 {
    public static void b(ViewGroup container, View content, Context context, SizeInfo size, Integer params,
            ViewTreeObserver.OnPreDrawListener listener) {
    }
}
