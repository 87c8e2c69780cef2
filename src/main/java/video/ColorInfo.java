/*
 * Holds a video's color attributes in final fields; the HDR bytes are stored as passed, not
 * copied, so later changes to that array show through.
 */
package video;

import app.media.Bundleable;

/** A video's color space, range and transfer (-1 when unknown), and its HDR static info or null. */
public final class ColorInfo implements Bundleable {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
