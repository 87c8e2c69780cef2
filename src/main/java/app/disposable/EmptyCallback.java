/*
 * Declares no members; its shared instance is EmptyCallbackHolder.DEFAULT.
 */
package app.disposable;

public final class EmptyCallback implements EmptyCallbackHolder {
}
