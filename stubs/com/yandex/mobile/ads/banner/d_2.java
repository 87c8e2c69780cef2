// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdImpressionData;
import com.yandex.mobile.ads.common.AdRequestError;

public class d_2 {
    public static void d(d_2 listener, AdImpressionData data) {
    }

    public static void b(d_2 listener, AdRequestError error) {
    }
}
