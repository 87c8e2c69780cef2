/*
 * Removes any render process client from a WebView by setting it to null.
 */
package app.player;

import android.webkit.WebView;

public abstract class WebViewRenderUtil {
    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
