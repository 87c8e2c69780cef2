package actions;

import com.sdk.billinglibrary.BillingActivity;

import app.billing2.SubscriptionState;

import purchase.PurchaseCallback;

/**
 * Lambda group; kind 16 (the only kind built) ends the paywall's purchase flow: a purchase tells
 * SubscriptionState.listener and closes the paywall, anything else keeps it open.
 */
public final class DialogAction implements PurchaseCallback {

    public final Object target;
    public final int kind;

    public DialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchaseResult(boolean purchased) {
        if (purchased) {
            if (SubscriptionState.listener != null) {
                SubscriptionState.listener.onSubscribed();
            }
            ((BillingActivity) target).finish();
        }
    }
}
