package com.cleversolutions.internal.lastpagead;

import android.window.OnBackInvokedCallback;

/**
 * Back handling for API 33 and above, registered by LastPageActivity.onCreate. It follows the same
 * countdown rule as the skip button.
 */
public final class LastPageBackCallback implements OnBackInvokedCallback {
    public final LastPageActivity activity;

    public LastPageBackCallback(LastPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        LastPageActivity lastPageActivity = this.activity;
        // Back only closes the page once the countdown has run out
        if (lastPageActivity.secondsLeft < 1) {
            lastPageActivity.close();
        }
    }
}
