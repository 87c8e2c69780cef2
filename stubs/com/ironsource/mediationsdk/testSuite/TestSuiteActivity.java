// Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.view.ViewGroup;

/** The test-suite screen: a web view in a container. */
public class TestSuiteActivity extends Activity {
    public static int f;

    public ViewGroup mContainer;
    public com.ironsource.mediationsdk.testSuite.e.b mWebViewWrapper;
}
