/*
 * Touch listener for the AdView whose action code picks one of two paths.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class AdTouchListener implements View.OnTouchListener {

    public final int action;
    public final AdView adView;

    public AdTouchListener(AdView adView, int action) {
        this.action = action;

        this.adView = adView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = this.action;
        AdView adView = this.adView;
        switch (action) {
            // Action 0 hands the event to the gesture detector and returns true, consuming it.
            case 0: {
                adView.gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
            // Other actions forward to the optional touch handler and return false, so the touched
            // view still gets its normal handling.
            default: {
                TouchHandler touchHandler = adView.touchHandler;
                if (touchHandler != null) {
                    touchHandler.handleTouch(motionEvent);
                }
                return false;
            }
        }
    }
}
