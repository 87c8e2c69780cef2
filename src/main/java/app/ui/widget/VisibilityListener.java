/*
 * Layout listener that, on each global layout pass, checks its ImageViewHost and calls
 * onViewHidden while the host is active and its view is not visible.
 */
package app.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewTreeObserver;

public final class VisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageViewHost host;

    public VisibilityListener(ImageViewHost imageViewHost) {
        this.host = imageViewHost;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ImageViewHost imageViewHost = this.host;
        Intrinsics.checkNotNullParameter(imageViewHost, "this$0");
        // Reacts only while active and once the view is no longer visible
        if (imageViewHost.active && imageViewHost.view.getVisibility() != 0) {
            imageViewHost.onViewHidden();
        }
    }
}
