/*
 * Exposes one EmptyCloseable instance, created once, as the constant DEFAULT.
 */
package app.disposable;

public interface EmptyCloseableHolder {

    public static final EmptyCloseable DEFAULT = new EmptyCloseable();
}
