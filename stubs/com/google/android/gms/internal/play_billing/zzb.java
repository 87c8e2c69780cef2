// Stand-in for Google Play Billing's internal logger (not served).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }
}
