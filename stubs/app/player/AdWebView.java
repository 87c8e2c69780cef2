// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package app.player;

import android.content.Context;
import android.webkit.WebView;

/** The ad's web view. */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
