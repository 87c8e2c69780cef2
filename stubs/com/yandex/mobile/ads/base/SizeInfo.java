// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.base;

/** The size of an ad slot. */
public class SizeInfo {
}
