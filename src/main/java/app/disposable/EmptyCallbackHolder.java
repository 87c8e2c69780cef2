/*
 * Exposes one EmptyCallback instance, created once, as the constant DEFAULT.
 */
package app.disposable;

public interface EmptyCallbackHolder {

    public static final EmptyCallback DEFAULT = new EmptyCallback();
}
