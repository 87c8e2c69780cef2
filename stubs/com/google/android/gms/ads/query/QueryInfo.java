// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/** Query info (bidding signals); the stand-in has no signals to give and reports that. */
public final class QueryInfo {

    public static void generate(Context context, AdFormat format, AdRequest request,
                                QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("No signals"));
    }
}
