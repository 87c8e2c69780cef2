package app.task;

/**
 * Single-method task whose result is returned as an untyped Object.
 */
public interface Task2 {
    Object execute();
}
