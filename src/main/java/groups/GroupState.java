/*
 * Holds one content item's ad groups with its ads id, ad resume position, content duration and
 * removed-group count, all fixed at construction; the groups array is kept as given.
 */
package groups;

import app.media.Bundleable;

/** The ad groups of a piece of content, where playback resumes, and the content duration. */
public final class GroupState implements Bundleable {
    /**
     * A shared empty state: null ads id, zero groups, resume position 0 and none removed.
     */
    public static final GroupState NONE = new GroupState(null, new Group[0], 0L, -9223372036854775807L, 0);

    public final Object adsId;
    public final Group[] groups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public GroupState(Object adsId, Group[] groups, long adResumePositionUs, long contentDurationUs,
            int removedAdGroupCount) {
        this.adsId = adsId;
        this.groups = groups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }
}
