// Stand-in for Google datatransport runtime internals (renamed), which the app does not use for real.
package store;

public interface ErrorHandler {
    Object apply(Throwable error);
}
