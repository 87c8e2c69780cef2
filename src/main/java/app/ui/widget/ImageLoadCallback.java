/*
 * Acts as a Kotlin one-argument function that routes an image load result to one of two callbacks.
 * The preview callback gets the loaded object itself, and the placeholder callback gets a solid
 * colour drawable built from the stored colour.
 */
package app.ui.widget;

import android.graphics.drawable.ColorDrawable;

import app.errors.ErrorCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the decoded placeholder: a bitmap goes to the preview callback, a failed decode (null)
 * shows the fallback colour instead.
 */
public final class ImageLoadCallback implements Function1 {
    public final ErrorCollector errorCollector;
    public final Function1 placeholderCallback;
    public final ImageLoader loader;
    /**
     * ARGB colour int, used only to build the ColorDrawable when the result is null.
     */
    public final int color;
    public final Function1 previewCallback;

    public ImageLoadCallback(ErrorCollector errorCollector, Function1 placeholderCallback, ImageLoader loader, int color,
            Function1 previewCallback) {
        this.errorCollector = errorCollector;
        this.placeholderCallback = placeholderCallback;
        this.loader = loader;
        this.color = color;
        this.previewCallback = previewCallback;
    }

    @Override
    public Object invoke(Object bitmap) {
        if (bitmap == null) {
            placeholderCallback.invoke(new ColorDrawable(color));
        } else {
            previewCallback.invoke(bitmap);
        }
        // A Kotlin function returning Unit must still hand the Unit instance back to Java callers.
        return Unit.INSTANCE;
    }
}
