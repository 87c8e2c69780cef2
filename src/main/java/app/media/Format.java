/*
 * Holds a track format's id; CREATOR is one shared settings.IndexedCreator built with zero.
 */
package app.media;

/** A media track format, identified by its id (null when it has none). */
public final class Format implements Bundleable {
    public static final settings.IndexedCreator CREATOR = new settings.IndexedCreator(0);

    public final String id;

    public Format(String id) {
        this.id = id;
    }
}
