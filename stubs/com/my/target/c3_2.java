// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** Mediation of a result's networks; the stand-in has no mediation networks. */
public final class c3_2 {
    private c3_2() {
    }

    public static x1_2 a(z2_2 section, o3_2 result, boolean enabled, x1_2.a_2 listener) {
        return null;
    }
}
