/*
 * A Disposable whose close does nothing and never throws an IOException.
 */
package app.disposable;

public final class NoOpCloseable implements Disposable {
    @Override
    public final void close() {
        // NO-OP
    }
}
