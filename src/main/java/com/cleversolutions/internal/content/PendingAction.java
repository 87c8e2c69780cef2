package com.cleversolutions.internal.content;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.internal.impl.BannerViewImpl;

public final class PendingAction implements Runnable {
    public final int type;
    public final HiddenContent target;

    public PendingAction(HiddenContent hiddenContent, int i) {
        this.type = i;
        this.target = hiddenContent;
    }

    @Override
    public final void run() {
        int i = this.type;
        HiddenContent hiddenContent = this.target;
        switch (i) {
            case 0:
                // Type 0 disposes the agent; every other type reports the impression, and only if
                // it was not already reported.
                Intrinsics.checkNotNullParameter(hiddenContent, "this$0");
                hiddenContent.agent.disposeSafely();
                return;
            default:
                int defaultType = BannerViewImpl.defaultType;
                hiddenContent.reportImpressionOnce(hiddenContent.agent);
                return;
        }
    }
}
