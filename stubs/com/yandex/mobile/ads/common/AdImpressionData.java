// Stand-in for the Yandex Mobile Ads SDK internals, which are not served here.
package com.yandex.mobile.ads.common;

/** Impression data of a shown ad. */
public class AdImpressionData {
}
