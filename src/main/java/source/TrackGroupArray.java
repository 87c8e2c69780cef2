/*
 * Wraps the array of track groups as passed.
 */
package source;

import app.media.Bundleable;

/** The track groups of a media source. */
public final class TrackGroupArray implements Bundleable {
    /**
     * Shared instance with a zero-length array, whose contents therefore cannot change.
     */
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new TrackGroup[0]);

    public final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup[] groups) {
        this.groups = groups;
    }
}
