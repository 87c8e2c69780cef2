// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.exo.offline;

import com.yandex.mobile.ads.impl.cv0;

public class c_2 {
    public static void b(c_2 helper, cv0 source, int i) {
    }
}
