// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package callbacks;

import store.ErrorHandler;

/** The event store's error handler (kind 0 rethrows). */
public final class StoreCallback implements ErrorHandler {
    private final int kind;

    public StoreCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Throwable error) {
        throw new RuntimeException(error);
    }
}
