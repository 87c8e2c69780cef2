// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package app.callbacks2;

/** A posted progress update. */
public interface PendingRunnable extends Runnable {
}
