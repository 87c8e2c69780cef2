// Stand-in for the Unity Ads SCAR adapter's dispatch group (com.unity3d.scar.adapter.common):
// a count of pending signal requests and what runs when it reaches zero.
package counter;

public final class PendingCounter {
    public int pending;
    /** A Runnable, run when pending drops to zero. */
    public Object onComplete;
}
