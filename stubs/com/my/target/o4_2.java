// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target;

/** A full-screen banner of a slot. */
public final class o4_2 {
    public final int slotId;

    public o4_2(int slotId) {
        this.slotId = slotId;
    }
}
