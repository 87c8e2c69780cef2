package app.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.ColorDrawable;

import app.animation.DeferredAction;
import app.disposable.EmptyCallback;
import app.disposable.EmptyCallbackHolder;
import app.errors.ErrorCollector;
import app.ui.image.LoadingImageView;

import com.yandex.div.core.widget.LoadableImageView;
import com.yandex.mobile.ads.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a preview (a base64 image string) in a LoadingImageView, or a solid colour when there is
 * none.
 */
public final class ImageLoader {

    public final EmptyCallbackHolder imageStubProvider;

    public final ExecutorService executorService;

    public ImageLoader(EmptyCallbackHolder imageStubProvider, ExecutorService executorService) {
        Intrinsics.checkNotNullParameter(imageStubProvider, "imageStubProvider");
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        this.imageStubProvider = imageStubProvider;
        this.executorService = executorService;
    }

    /**
     * preview may be null. placeholderColor is the fallback colour. synchronous true runs the load
     * on the calling thread; false submits it to the executor.
     */
    public final void loadImage(LoadingImageView loadingImageView, ErrorCollector errorCollector, String preview, int placeholderColor, boolean synchronous, Function1 placeholderCallback, Function1 previewCallback) {
        Intrinsics.checkNotNullParameter(loadingImageView, "imageView");
        Intrinsics.checkNotNullParameter(errorCollector, "errorCollector");
        // Holds the submitted task, then Unit once a load was started; stays null without a preview
        Object future = null;
        if (preview != null) {
            ImageLoadCallback imageLoadCallback = new ImageLoadCallback(errorCollector, placeholderCallback, this, placeholderColor, previewCallback);
            Future loadingTask = loadingImageView.getLoadingTask();
            if (loadingTask != null) {
                // Cancelling with interrupt leaves only the newest request running for this view.
                loadingTask.cancel(true);
            }
            com.cleversolutions.internal.mediation.CallbackDispatcher decodeCallback = new com.cleversolutions.internal.mediation.CallbackDispatcher(imageLoadCallback, loadingImageView, 3);
            DeferredAction deferredAction = new DeferredAction(preview, synchronous, decodeCallback);
            if (synchronous) {
                // A synchronous run leaves future null, so no task tag is set.
                deferredAction.run();
            } else {
                future = this.executorService.submit(deferredAction);
            }
            if (future != null) {
                ((LoadableImageView) loadingImageView).setTag(R.id.bitmap_load_references_tag, future);
            }
            // Marks the preview as handled, so the colour fallback below is skipped in both the
            // synchronous and executor paths.
            future = Unit.INSTANCE;
        }
        if (future == null) {
            ((EmptyCallback) this.imageStubProvider).getClass();
            // Only the null-preview path reaches this; previewCallback is not called here.
            placeholderCallback.invoke(new ColorDrawable(placeholderColor));
        }
    }
}
