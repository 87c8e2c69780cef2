// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which is not served here.
package com.bytedance.sdk.openadsdk.o;

import android.content.Context;

/** Device checks. */
public final class aa_2 {
    private aa_2() {
    }

    /** Whether the newer download handler applies; the stand-in keeps the basic one. */
    public static boolean i(Context context) {
        return false;
    }
}
