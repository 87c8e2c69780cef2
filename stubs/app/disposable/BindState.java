// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts the pending and failed loads of one preloading. */
public final class BindState {
    public final BindCallback callback;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    public final AtomicInteger errorCount = new AtomicInteger(0);

    public BindState(BindCallback callback) {
        this.callback = callback;
    }
}
