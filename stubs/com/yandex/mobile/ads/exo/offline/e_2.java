// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.exo.offline;

public class e_2 {
    public static void a(e_2 download, long first, long second, long third) {
    }
}
