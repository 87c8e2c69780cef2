// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** A full-screen ad result: one banner, no mediation section. */
public final class o3_2 extends o_2 {
    private final o4_2 banner;

    public o3_2(o4_2 banner) {
        this.banner = banner;
    }

    public o4_2 b() {
        return banner;
    }

    public z2_2 c() {
        return null;
    }
}
