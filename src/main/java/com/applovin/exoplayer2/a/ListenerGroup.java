/*
 * Implements two callback interfaces in one class; the selector decides which body runs, and the
 * three stored objects mean different things for each selector. As a task completion listener with
 * selector 14, it closes the rating dialog and then runs the follow-up callback if the activity is
 * still alive. As a product query listener with selector 13, it copies the trial and premium
 * product details into the paywall activity, fills its price, period, trial, discount and footer
 * text from them, and hides the loading spinner. With any other selector both methods return
 * without effect.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.r_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sdk.billinglibrary.BillingActivity;

import alrenor.finder.cameradetector.R;

import app.billing2.ProductPrice;

import java.util.List;

import query.ProductQueryListener;

/**
 * Lambda group: the selector picks the body. 14: the in-app review flow finished (first the
 * activity, second the rate dialog, third the callback). 13: the paywall's products arrived (first
 * the paywall, second the trial product id, third the premium product id).
 */
public final class ListenerGroup implements OnCompleteListener, ProductQueryListener {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;

    public ListenerGroup(Object first, Object second, Object third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onComplete(Task task) {
        switch (selector) {
            case 14: {
                // The task result is never read, so the same steps run whether the review flow
                // succeeded or failed.
                Activity activity = (Activity) first;
                Runnable callback = (Runnable) third;
                ((Dialog) second).dismiss();
                // The callback runs only while the activity is neither destroyed nor finishing.
                if (callback != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    callback.run();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onResult(List products, boolean success) {
        switch (selector) {
            case 13: {
                // On failure the spinner keeps running; buying then offers to load again.
                if (!success) {
                    return;
                }
                BillingActivity activity = (BillingActivity) first;
                // Products are matched by id against the stored trial and premium ids; a product
                // matching neither is skipped, and a later product with the same id overwrites an
                // earlier one.
                for (Object product : products) {
                    com.android.billingclient.api.s_2 details = (com.android.billingclient.api.s_2) product;
                    if (details.getProductId().equals(second)) {
                        activity.trialDetails = details;
                    } else if (details.getProductId().equals(third)) {
                        activity.premiumDetails = details;
                    }
                }
                // Both details fields must be set by this point, by this loop or an earlier one;
                // each price is built from element 0 of that product's h field.
                ProductPrice trial = new ProductPrice(activity.getResources(), (r_2) activity.trialDetails.h.get(0));
                ProductPrice premium = new ProductPrice(activity.getResources(), (r_2) activity.premiumDetails.h.get(0));
                activity.priceLabel.setText(premium.getPriceLabel());
                activity.periodLabel.setText(premium.getPeriodLabelLower());
                activity.trialLabel.setText(trial.getTrialText());
                // The discount line formats the trial product's monthly price into the
                // yearly-monthly string resource.
                activity.discountLabel.setText(activity.getString(R.string.billing_yearly_monthly, trial.getMonthlyPriceText()));
                // The footer fills the billing period resource with the trial product's trial
                // text, price and period, in that order.
                activity.footerText.setText(activity.getString(R.string.billing_period, trial.getTrialText(),
                        trial.getPriceLabel(), trial.getPeriodText()));
                // The animation is cleared before the spinner is hidden, so the loading indicator
                // stops and disappears together.
                activity.spinnerImage.clearAnimation();
                activity.spinnerImage.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
