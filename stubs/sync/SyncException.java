// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package sync;

public class SyncException extends RuntimeException {
    public SyncException(String message) {
        super(message);
    }

    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
