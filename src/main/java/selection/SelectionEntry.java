/*
 * Holds one group's selected track indices and selection type in final fields; the tracks array is
 * stored as passed, not copied.
 */
package selection;

import app.media.Bundleable;

/** The tracks selected in one track group, and the selection type. */
public final class SelectionEntry implements Bundleable {
    public final int groupIndex;
    public final int[] tracks;
    public final int type;

    public SelectionEntry(int groupIndex, int[] tracks, int type) {
        this.groupIndex = groupIndex;
        this.tracks = tracks;
        this.type = type;
    }
}
