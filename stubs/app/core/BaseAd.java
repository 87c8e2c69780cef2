// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package app.core;

import com.my.target.j_2;
import com.my.target.y4_2;

import java.util.concurrent.atomic.AtomicBoolean;

import k7.b;

/** Base of the SDK's ads (com.my.target.common.BaseAd): config, metrics and the single-load guard. */
public abstract class BaseAd {
    public final j_2 adConfig;
    public final y4_2.a_2 metricFactory = new y4_2.a_2();
    private final b customParams = new b();
    private final AtomicBoolean loadCalled = new AtomicBoolean();

    protected BaseAd(int slotId, String format) {
        adConfig = new j_2(slotId, format);
    }

    /** True when load was called before; the first call marks it called. */
    public boolean isLoadCalled() {
        return !loadCalled.compareAndSet(false, true);
    }

    public b getCustomParams() {
        return customParams;
    }
}
