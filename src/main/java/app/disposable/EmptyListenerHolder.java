/*
 * Exposes one EmptyListener instance, created once, as the constant DEFAULT.
 */
package app.disposable;

public interface EmptyListenerHolder {

    public static final EmptyListener DEFAULT = new EmptyListener();
}
