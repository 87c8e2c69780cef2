// Stand-in for the Unity Ads SDK's Google Mobile Ads signal adapter (com.unity3d.scar.adapter), which is not served here.
package signals;

import android.content.Context;

import listeners.SignalListener;
import tasks.TaskGroup;

/** Collects query-info signals for placements. */
public abstract class SignalCollector {
    public final int kind;

    protected SignalCollector(int kind) {
        this.kind = kind;
    }

    public abstract void requestDownload(Context context, String placementId, boolean forAppOpen, TaskGroup group, SignalListener listener);

    public abstract void requestSync(Context context, boolean forAppOpen, TaskGroup group, SignalListener listener);

    /** Tells the listener the operation is not supported and leaves the group. */
    protected void reportUnsupported(String operation, TaskGroup group, SignalListener listener) {
        listener.onFailure("Operation Not supported: " + operation + ".");
        group.leave();
    }
}
