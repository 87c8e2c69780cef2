/*
 * Contract for a unit of work that returns its result untyped.
 */
package app.task;

/**
 * Single-method task whose result is returned as an untyped Object.
 */
public interface CriticalSection {
    Object execute();
}
