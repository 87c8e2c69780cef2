// Stand-in for CameraView's focus call and engine callback (under AdColony names).
package com.adcolony.sdk;

import android.graphics.PointF;

/** The camera view's engine callback. */
public class f0_2 {
    public f0_2() {
    }

    /** Case 18 (app.ads2.SignalProvider): the signal callback of one SCAR request. */
    public f0_2(Object group, Object store, Object listener, int kind) {
    }

    public void u(Object trigger, boolean success, PointF point) {
    }
}
