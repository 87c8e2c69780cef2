/*
 * Holds a group id and its formats array, stored as passed without copying, plus a shared static
 * restorer for the type.
 */
package source;

import app.media.Bundleable;
import app.media.Format;
import app.media.VariantHandler;

/** A group of tracks that carry the same content in different formats. */
public final class TrackGroup implements Bundleable {
    public static final VariantHandler CREATOR = new VariantHandler(11);

    public final String id;
    public final Format[] formats;

    public TrackGroup(String id, Format[] formats) {
        this.id = id;
        this.formats = formats;
    }
}
