/*
 * Single-method contract for stopping work that is in progress.
 */
package app.disposable;

/** Work that can be cancelled. */
public interface Cancellable {
    void cancel();
}
