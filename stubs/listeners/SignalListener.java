// Stand-in for the Unity Ads SDK's Google Mobile Ads signal adapter (com.unity3d.scar.adapter), which is not served here.
package listeners;

/** Receives the outcome of one signal request. */
public interface SignalListener {
    void onFailure(String message);
}
