// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package app.player;

import android.view.MotionEvent;

/** Receives the ad view's touches. */
public interface TouchHandler {
    void handleTouch(MotionEvent event);
}
