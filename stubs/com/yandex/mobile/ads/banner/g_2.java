// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequest;

public class g_2 {
    public static void a(g_2 loader, AdRequest request) {
    }
}
