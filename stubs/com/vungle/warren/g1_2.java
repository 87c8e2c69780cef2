// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The log sender: sends stored entries in batches of j. */
public class g1_2 {
    public static g1_2 o;

    public final List f = new ArrayList();
    public int j = 1;
    public final AtomicInteger k = new AtomicInteger();

    public static g1_2 b() {
        return o;
    }

    public static void a(g1_2 sender, List entries) throws com.vungle.warren.persistence.f_2 {
    }

    public void d(com.vungle.warren.model.q_2 entry) {
    }
}
