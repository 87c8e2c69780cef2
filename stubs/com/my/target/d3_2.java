// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

import android.content.Context;

/** Full-screen ad request: a slot above 0 gets one banner, slot 0 gets none. */
public final class d3_2 extends l_2 {
    private final j_2 adConfig;
    private final o3_2 given;

    private d3_2(j_2 adConfig, o3_2 given) {
        this.adConfig = adConfig;
        this.given = given;
    }

    public static l_2 a(j_2 adConfig, y4_2.a_2 metricFactory) {
        return new d3_2(adConfig, null);
    }

    public static l_2 a(o3_2 result, j_2 adConfig, y4_2.a_2 metricFactory) {
        return new d3_2(adConfig, result);
    }

    @Override
    protected o_2 load(Context context) {
        if (given != null) return given;
        return adConfig.slotId > 0 ? new o3_2(new o4_2(adConfig.slotId)) : null;
    }
}
