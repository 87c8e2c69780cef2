// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package com.yandex.div.core.view2.divs.widgets;

import android.content.Context;
import android.widget.FrameLayout;
import kotlin.jvm.functions.Function0;

/** A layout that switches between states and can be swiped out. */
public class DivStateLayout extends FrameLayout {
    private Function0 swipeOutCallback;

    public DivStateLayout(Context context) {
        super(context);
    }

    public Function0 getSwipeOutCallback() {
        return swipeOutCallback;
    }

    public void setSwipeOutCallback(Function0 callback) {
        swipeOutCallback = callback;
    }
}
