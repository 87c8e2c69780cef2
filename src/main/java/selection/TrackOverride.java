/*
 * Pairs a track group with an optional list of track indices. The one-argument constructor passes
 * a null list, which stands for the whole group.
 */
package selection;

import app.media.Bundleable;
import app.media.VariantHandler;

import java.util.List;

import source.TrackGroup;

/** Forces the selection of some tracks (or, with no list, the whole group) of a track group. */
public final class TrackOverride implements Bundleable {
    /**
     * Shared restorer instance for this type, created once when the class loads.
     */
    public static final VariantHandler CREATOR = new VariantHandler(20);

    public final TrackGroup group;
    public final List<Integer> trackIndices;

    public TrackOverride(TrackGroup group) {
        this(group, null);
    }

    public TrackOverride(TrackGroup group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
