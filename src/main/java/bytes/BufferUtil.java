/*
 * Holds one shared constant for stream copying; the private constructor prevents instances.
 */
package bytes;

/** Shared buffer values. */
public final class BufferUtil {
    /** The size of the buffers that copy streams, in bytes. */
    public static final int bufferSize = 16384;

    private BufferUtil() {
    }
}
