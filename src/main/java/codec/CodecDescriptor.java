/*
 * Pairs a codec name with one MIME type and answers support by exact, case-sensitive string
 * equality with the format's sample MIME type.
 */
package codec;

import player.TrackFormat;

/** A codec by name and the MIME type it handles. */
public final class CodecDescriptor {
    public final String name;
    public final String mimeType;

    public CodecDescriptor(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** True when the format's sample MIME type is the one this codec handles. */
    public boolean supportsFormat(TrackFormat format) throws CodecQueryException {
        // A null sample MIME type gives false; a null mimeType here throws NullPointerException.
        return mimeType.equals(format.sampleMimeType);
    }
}
