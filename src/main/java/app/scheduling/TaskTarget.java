/*
 * Names the single target, ENGINE, that a scheduled task can belong to.
 */
package app.scheduling;

/** What a scheduled task belongs to. */
public enum TaskTarget {
    ENGINE
}
