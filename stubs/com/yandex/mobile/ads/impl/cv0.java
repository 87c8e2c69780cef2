// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.impl;

public class cv0 {
    public interface b {
        void a(cv0 source, int i);
    }
}
