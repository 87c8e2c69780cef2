// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.nativeads;

/** A loaded slider of native ads. */
public interface SliderAd {
}
