/*
 * Adds to the engine a chosen facing, a video size and a per-facing availability check.
 */
package app.callbacks2;

import size.Size;

/** A camera engine that picks its camera by facing and records video at a chosen size. */
public abstract class Camera2Engine extends CameraEngine {
    public int facing;
    public Size size;

    public abstract boolean isCameraAvailable(int facing);
}
