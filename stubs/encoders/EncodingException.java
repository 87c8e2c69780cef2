// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package encoders;

/** A request body could not be encoded. */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
