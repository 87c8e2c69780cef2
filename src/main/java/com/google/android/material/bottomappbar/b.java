package com.google.android.material.bottomappbar;

import com.sdk.billinglibrary.BillingOfferActivity;

import app.billing2.SubscriptionState;

import purchase.PurchaseCallback;

/**
 * Lambda group of the app (it only shares Material's package); kind 17 (the only kind built)
 * ends the offer screen's purchase flow: a purchase tells SubscriptionState.listener and closes
 * the screen, anything else keeps it open.
 */
public final class b implements PurchaseCallback {

    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchaseResult(boolean purchased) {
        if (purchased) {
            if (SubscriptionState.listener != null) {
                SubscriptionState.listener.onSubscribed();
            }
            ((BillingOfferActivity) target).finish();
        }
    }
}
