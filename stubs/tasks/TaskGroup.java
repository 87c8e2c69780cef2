// Stand-in for the Unity Ads SDK's Google Mobile Ads signal adapter (com.unity3d.scar.adapter), which is not served here.
package tasks;

/** Counts the signal requests still running; runs onComplete when the last one leaves. */
public final class TaskGroup {
    public int pending;
    public Runnable onComplete;

    public synchronized void leave() {
        if (--pending <= 0 && onComplete != null) onComplete.run();
    }
}
