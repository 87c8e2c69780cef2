// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package app.webview;

import android.os.CountDownTimer;

/** After a press on the close corner, lets the close button show again when it runs out. */
public final class CloseButtonTimer extends CountDownTimer {
    private final CloseButtonTouchListener listener;

    public CloseButtonTimer(CloseButtonTouchListener listener) {
        super(2000L, 500L);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        listener.controller.o = true;
    }
}
