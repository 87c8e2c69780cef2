/*
 * Checked exception with a fixed message that wraps whatever failure made the query impossible.
 */
package codec;

/** The device could not be asked what a codec supports. */
public class CodecQueryException extends Exception {
    public CodecQueryException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
