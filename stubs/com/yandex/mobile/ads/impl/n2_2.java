// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.impl;

/** A native ad load result. */
public class n2_2 {
}
