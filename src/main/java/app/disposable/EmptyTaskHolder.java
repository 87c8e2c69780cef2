/*
 * Exposes one EmptyTask instance, created once, as the constant DEFAULT.
 */
package app.disposable;

public interface EmptyTaskHolder {

    public static final EmptyTask DEFAULT = new EmptyTask();
}
