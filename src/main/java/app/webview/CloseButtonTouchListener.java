/*
 * Checks whether an ACTION_UP lands in a corner region q by r dp in size, with the corner named by
 * controller.s. The touch is turned into a distance from that corner. A hit sets controller.o to
 * false and replaces the timer in controller.p with a new CloseButtonTimer.
 */
package app.webview;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.ironsource.environment.h_2;
import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SDKUtils;

public final class CloseButtonTouchListener implements View.OnTouchListener {
    public final A controller;

    public CloseButtonTouchListener(A controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        boolean pressed = false;

        int touchedX = (int) event.getX();
        int touchedY = (int) event.getY();
        A controller = this.controller;

        Logger.i(controller.g, "X:" + touchedX + " Y:" + touchedY);

        int width = h_2.m();
        int height = h_2.n();

        Logger.i(controller.g, "Width:" + width + " Height:" + height);

        int buttonWidth = SDKUtils.dpToPx(controller.q);
        int buttonHeight = SDKUtils.dpToPx(controller.r);

        // measure the touch from the corner the close button sits in
        if ("top-right".equalsIgnoreCase(controller.s)) {
            touchedX = width - touchedX;
        } else if ("top-left".equalsIgnoreCase(controller.s)) {
            // do nothing - the touched position is the same
        } else if ("bottom-right".equalsIgnoreCase(controller.s)) {
            touchedX = width - touchedX;
            touchedY = height - touchedY;
        } else if ("bottom-left".equalsIgnoreCase(controller.s)) {
            touchedY = height - touchedY;
        } else {
            // An unrecognized position string sets both distances to 0, so any ACTION_UP passes
            // the check when the region size is not negative.
            touchedX = 0;
            touchedY = 0;
        }

        // Example: with "top-right", a width of 1080 and a touch at x 1040, the distance is 40.
        // That counts as a hit against a 150 px region if the y distance is also 150 or less.
        if (touchedX <= buttonWidth && touchedY <= buttonHeight) {
            pressed = true;
        }

        if (pressed) {
            controller.o = false;

            CountDownTimer countDownTimer = controller.p;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            controller.p = new CloseButtonTimer(this).start();
        }

        // Returning false leaves the event unconsumed, so the view still handles the touch.
        return false;
    }
}
