/*
 * Counts the offer dialog's countdownSeconds down by one on each run and shows the remaining time
 * as HH:MM:SS, then posts itself again one second later. Once the count is 0 or below, run returns
 * without posting, which ends the loop.
 */
package app.billing2;

import android.widget.TextView;

import java.util.Locale;

/**
 * Counts the offer dialog down once a second and shows the time left as HH:MM:SS; kind 1 is the
 * only kind built.
 */
public final class DelayedTextUpdater implements Runnable {

    public final BillingOfferDialog dialog;
    public final TextView textView;
    public final int kind;

    public DelayedTextUpdater(BillingOfferDialog dialog, TextView textView, int kind) {
        this.dialog = dialog;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.countdownSeconds <= 0) {
            return;
        }
        int seconds = --dialog.countdownSeconds;
        // For example, 3661 seconds becomes 3660, shown as 01:01:00.
        textView.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        dialog.handler.postDelayed(this, 1000L);
    }
}
