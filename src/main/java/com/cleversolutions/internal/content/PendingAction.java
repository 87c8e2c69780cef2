/*
 * Runnable that defers one action on a HiddenContent: type 0 disposes its agent, and any other
 * type reports its impression once.
 */
package com.cleversolutions.internal.content;

import kotlin.jvm.internal.Intrinsics;

public final class PendingAction implements Runnable {
    public final int type;
    public final HiddenContent target;

    public PendingAction(HiddenContent content, int type) {
        this.type = type;
        this.target = content;
    }

    @Override
    public final void run() {
        int type = this.type;
        HiddenContent content = this.target;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(content, "this$0");
                content.agent.disposeSafely();
                return;
            // Every non-zero type lands here; running it again is harmless because
            // reportImpressionOnce checks the impression bit.
            default:
                content.reportImpressionOnce(content.agent);
                return;
        }
    }
}
