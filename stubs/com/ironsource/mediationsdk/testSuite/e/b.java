// Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.testSuite.e;

import android.view.View;
import android.webkit.WebView;

/** The test-suite web view and its placeholder. */
public class b {
    public View b_3;
    public WebView c;

    public void a() {
    }
}
