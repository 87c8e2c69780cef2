/*
 * Holds a byte array with half-open bounds; offset 2 and limit 6 cover four bytes, at indexes 2 to
 * 5.
 */
package bytes;

/** The bytes data[offset, limit) of an array that backs a buffer. */
public final class SafeArray {
    public final Object data;
    public final int offset;
    public final int limit;

    public SafeArray(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
