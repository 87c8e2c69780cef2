/*
 * Immutable holder of one sample MIME type string, fixed at construction.
 */
package player;

/** The format of a track, by its sample MIME type. */
public final class TrackFormat {
    public final String sampleMimeType;

    public TrackFormat(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
