/*
 * Unchecked exception carrying an int code; reason 5 gives the message "Camera error 5".
 */
package camera;

/** A camera failure with its reason code. */
public final class CameraException extends RuntimeException {
    public final int reason;

    public CameraException(int reason) {
        super("Camera error " + reason);
        this.reason = reason;
    }
}
