/*
 * Tests ImageLoader.loadImage on its two paths that need no network: an inline data: URI, which is
 * decoded into a preview bitmap, and a null URL, which shows a ColorDrawable in the given colour.
 * Both callbacks only collect what they receive, so the tests check which one fired and with what.
 * The assertions run right after the call, with no wait on the executor, so both paths deliver
 * their results on the calling thread.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import app.disposable.EmptyCallback;
import app.errors.ErrorCollector;

import com.yandex.div.core.widget.LoadableImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The placeholder loader decodes an inline base64 image (DeferredAction kind 2). */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final List<Object> placeholders = new ArrayList<>();
    private final List<Object> previews = new ArrayList<>();

    /**
     * A new loader with its own single-thread executor is built for every load, so no queued work
     * is shared between calls.
     */
    private ImageLoader loader() {
        return new ImageLoader(new EmptyCallback(), Executors.newSingleThreadExecutor());
    }

    private void load(String url) {
        LoadableImageView view = new LoadableImageView(ApplicationProvider.getApplicationContext());
        // The two Kotlin lambdas must return Unit.INSTANCE. The first gets placeholder drawables
        // and the second gets preview bitmaps.
        loader().loadImage(view, new ErrorCollector(), url, 0xFF00FF00, true,
                d -> { placeholders.add(d); return Unit.INSTANCE; },
                b -> { previews.add(b); return Unit.INSTANCE; });
    }

    @Test
    public void aDataUriIsDecodedIntoThePreview() {
        Bitmap source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 2×2 PNG is encoded as base64 with NO_WRAP, so no line breaks break the data URI.
        load("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));

        // Exactly one decoded Bitmap reaches the preview callback, and the placeholder callback is
        // never called.
        assertEquals(1, previews.size());
        assertTrue(previews.get(0) instanceof Bitmap);
        assertTrue(placeholders.isEmpty());
    }

    @Test
    public void noUrlShowsTheFallbackColour() {
        // A null URL skips loading and gives one ColorDrawable carrying the colour int passed to
        // loadImage.
        load(null);

        assertEquals(1, placeholders.size());
        assertEquals(0xFF00FF00, ((ColorDrawable) placeholders.get(0)).getColor());
        assertTrue(previews.isEmpty());
    }
}
