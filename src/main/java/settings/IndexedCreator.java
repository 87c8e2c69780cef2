/*
 * Rebuilds a Bundleable from a Bundle; the kind fixed at construction picks which type is
 * restored.
 */
package settings;

import android.os.Bundle;

import app.media.BundleCreator;
import app.media.Bundleable;
import app.media.Format;
import app.media.ToggleState;

/**
 * Restores a media value from a Bundle; kind 12 restores a ToggleState (key "1": whether it was
 * set, key "2": its value) and any other kind a Format (key "0": its id).
 */
public final class IndexedCreator implements BundleCreator {
    private final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        if (kind == 12) {
            // Keys "1" and "2" are read with default false, so an empty Bundle gives the
            // no-argument ToggleState.
            return bundle.getBoolean(Integer.toString(1, 36), false)
                    ? new ToggleState(bundle.getBoolean(Integer.toString(2, 36), false))
                    : new ToggleState();
        }
        // Bundle.getString returns null when key "0" is absent, so the Format then gets a null id.
        return new Format(bundle.getString(Integer.toString(0, 36)));
    }
}
