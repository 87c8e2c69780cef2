// Stand-in for the Unity Ads SDK's Google Mobile Ads signal adapter (com.unity3d.scar.adapter), which is not served here.
package store;

import java.util.HashMap;
import java.util.Map;

/** Keeps the signals collected by placement. */
public final class SignalStore {
    public final Map<String, String> signals = new HashMap<>();
}
