/*
 * Runs the given callback when a dialog is cancelled, but only if a callback was supplied and the
 * activity is neither destroyed nor finishing.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;

public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final Runnable callback;
    public final Activity activity;

    public RateCancelListener(Activity activity, Runnable callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null && !activity.isDestroyed() && !activity.isFinishing()) {
            callback.run();
        }
    }
}
