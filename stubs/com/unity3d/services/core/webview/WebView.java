// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which is not served here: the SDK's
// web view.
package com.unity3d.services.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    /** Runs a script in the web view. */
    public static void a(WebView webView, String script, ValueCallback callback) {
        webView.evaluateJavascript(script, callback);
    }
}
