// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here.
package com.google.android.gms.ads;

/** A load error; code 3 is no fill. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The no-fill answer given to a request with an empty ad unit id. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
