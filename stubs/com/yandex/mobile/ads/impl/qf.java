// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.impl;

public final class qf {
    public interface a_2 {
        void a(long first, long second, long third);
    }
}
