// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
