// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which is not served here.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    /** JSON with the impression's "revenue" and "precision". */
    String getRawData();
}
