/*
 * Immutable value holding a video's pixel width and height, the rotation in degrees not yet
 * applied to it, and the ratio of one pixel's width to its height; the constructor stores all four
 * unchecked.
 */
package video;

import app.media.Bundleable;

/** A video's width and height, the rotation still to apply, and its pixel aspect ratio. */
public final class VideoSize implements Bundleable {
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
