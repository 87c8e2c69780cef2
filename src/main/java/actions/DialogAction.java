/*
 * Closes a purchase screen once a purchase succeeds, after telling the subscription listener. The
 * kind field is stored but never read by this class.
 */
package actions;

import android.app.Activity;

import app.billing2.SubscriptionState;

import purchase.PurchaseCallback;

/**
 * Lambda group; kinds 16 (the paywall) and 17 (the offer screen), the only kinds built, end a
 * purchase flow the same way: a purchase tells SubscriptionState.listener and closes the screen,
 * anything else keeps it open.
 */
public final class DialogAction implements PurchaseCallback {

    /**
     * Cast to Activity only when a purchase succeeds, so until then it may hold any object.
     */
    public final Object target;
    public final int kind;

    public DialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchaseResult(boolean purchased) {
        // A failed or cancelled purchase returns without any call.
        if (purchased) {
            // The listener is told before finish runs, and only when one has been set.
            if (SubscriptionState.listener != null) {
                SubscriptionState.listener.onSubscribed();
            }
            ((Activity) target).finish();
        }
    }
}
