// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.impl.n2_2;
import java.util.List;

public class t_2 {
    public static void b(n2_2 result, t_2 loader) {
    }

    public static void c(t_2 loader, NativeAd ad) {
    }

    public static void d(t_2 loader, SliderAd ad) {
    }

    public static void e(t_2 loader, List ads) {
    }
}
