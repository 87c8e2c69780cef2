/*
 * Declares no members; its shared instance is EmptyTaskHolder.DEFAULT.
 */
package app.disposable;

public final class EmptyTask implements EmptyTaskHolder {
}
