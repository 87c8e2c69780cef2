/*
 * Joins AutoCloseable and Closeable, and exposes a shared NoOpCloseable as DEFAULT.
 */
package app.disposable;

import java.io.Closeable;

public interface Disposable extends AutoCloseable, Closeable {

    public static final NoOpCloseable DEFAULT = new NoOpCloseable();
}
