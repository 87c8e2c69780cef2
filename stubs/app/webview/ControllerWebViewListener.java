// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package app.webview;

/** Told when the controller page fails. */
public interface ControllerWebViewListener {
    void onControllerLoadError(String description);

    void onRenderProcessGone(String description);
}
