/*
 * Carries two actions for a TestSuiteActivity in one Runnable, chosen by index. Index 0 moves the
 * wrapper's c view into the activity's container in place of b_3 and then calls a() on the
 * wrapper; any other index finishes the activity. Every read of mWebViewWrapper or mContainer is
 * checked and throws UninitializedPropertyAccessException while the field is null, so index 0 must
 * only run after both are set.
 */
package app.testsuite;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.mediationsdk.testSuite.e.b;

public final class TestSuiteRunnable implements Runnable {
    public final int index;
    public final TestSuiteActivity activity;

    public TestSuiteRunnable(TestSuiteActivity testSuiteActivity, int index) {
        this.index = index;
        this.activity = testSuiteActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        TestSuiteActivity testSuiteActivity = this.activity;
        switch (index) {
            case 0:
                // Throws if the runnable was built with a null activity.
                Intrinsics.checkNotNullParameter(testSuiteActivity, "this$0");
                b webViewWrapper = testSuiteActivity.mWebViewWrapper;
                if (webViewWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWebViewWrapper");
                    throw null;
                } else if (webViewWrapper.c.getParent() == null) {
                    ViewGroup viewGroup = testSuiteActivity.mContainer;
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContainer");
                        throw null;
                    }
                    b webViewWrapper2 = testSuiteActivity.mWebViewWrapper;
                    if (webViewWrapper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mWebViewWrapper");
                        throw null;
                    }
                    // b_3 is removed before c is added, so the container ends up with c where b_3
                    // was.
                    viewGroup.removeView(webViewWrapper2.b_3);
                    ViewGroup viewGroup2 = testSuiteActivity.mContainer;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContainer");
                        throw null;
                    }
                    b webViewWrapper3 = testSuiteActivity.mWebViewWrapper;
                    if (webViewWrapper3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mWebViewWrapper");
                        throw null;
                    }
                    // The values -1, -1 are MATCH_PARENT for width and height, so c fills the
                    // container.
                    viewGroup2.addView(webViewWrapper3.c, new RelativeLayout.LayoutParams(-1, -1));
                    b webViewWrapper4 = testSuiteActivity.mWebViewWrapper;
                    if (webViewWrapper4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mWebViewWrapper");
                        throw null;
                    }
                    webViewWrapper4.a();
                    return;
                } else {
                    return;
                }
            // Any index other than 0, for example 1, ends the activity.
            default:
                Intrinsics.checkNotNullParameter(testSuiteActivity, "this$0");
                testSuiteActivity.finish();
                return;
        }
    }
}
