/*
 * Contract for rebuilding a Bundleable from a saved Bundle.
 */
package app.media;

import android.os.Bundle;

/** Restores a media value from the Bundle it was saved in. */
public interface BundleCreator {
    Bundleable fromBundle(Bundle bundle);
}
