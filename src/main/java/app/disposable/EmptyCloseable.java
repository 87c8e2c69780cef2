/*
 * Declares no members; its shared instance is EmptyCloseableHolder.DEFAULT.
 */
package app.disposable;

public final class EmptyCloseable implements EmptyCloseableHolder {
}
