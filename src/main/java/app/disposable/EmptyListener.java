/*
 * Declares no members; its shared instance is EmptyListenerHolder.DEFAULT.
 */
package app.disposable;

public final class EmptyListener implements EmptyListenerHolder {
}
