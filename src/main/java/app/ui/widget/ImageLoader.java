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
 * Loads an image by url into a LoadingImageView, or shows a solid colour when there is no url.
 */
public final class ImageLoader {

    public final EmptyCallbackHolder imageStubProvider;

    public final ExecutorService executorService;

    public ImageLoader(EmptyCallbackHolder emptyCallbackHolder, ExecutorService executorService) {
        Intrinsics.checkNotNullParameter(emptyCallbackHolder, "imageStubProvider");
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        this.imageStubProvider = emptyCallbackHolder;
        this.executorService = executorService;
    }

    /**
     * str may be null. i is the fallback colour. z true runs the load on the calling thread; false
     * submits it to the executor.
     */
    public final void loadImage(LoadingImageView loadingImageView, ErrorCollector errorCollector, String str, int i, boolean z, Function1 drawableCallback, Function1 drawableCallback2) {
        Intrinsics.checkNotNullParameter(loadingImageView, "imageView");
        Intrinsics.checkNotNullParameter(errorCollector, "errorCollector");
        // Holds the submitted task, then Unit once a load was started; stays null without a url
        Object future = null;
        if (str != null) {
            ImageLoadCallback imageLoadCallback = new ImageLoadCallback(errorCollector, drawableCallback, this, i, drawableCallback2);
            Future loadingTask = loadingImageView.getLoadingTask();
            if (loadingTask != null) {
                // Cancelling with interrupt leaves only the newest request running for this view.
                loadingTask.cancel(true);
            }
            com.cleversolutions.internal.mediation.h_2 multiCaseLambda = new com.cleversolutions.internal.mediation.h_2(imageLoadCallback, loadingImageView, 3);
            DeferredAction deferredAction = new DeferredAction(str, z, multiCaseLambda);
            if (z) {
                // A synchronous run leaves future null, so no task tag is set.
                deferredAction.run();
            } else {
                future = this.executorService.submit(deferredAction);
            }
            if (future != null) {
                ((LoadableImageView) loadingImageView).setTag(R.id.bitmap_load_references_tag, future);
            }
            // Marks the url as handled, so the colour fallback below is skipped in both the
            // synchronous and executor paths.
            future = Unit.INSTANCE;
        }
        if (future == null) {
            ((EmptyCallback) this.imageStubProvider).getClass();
            // Only the null-url path reaches this; drawableCallback2 is not called here.
            drawableCallback.invoke(new ColorDrawable(i));
        }
    }
}
