/*
 * Takes a product query's result for the offer screen and, on success, stores each returned
 * product in one of three plan slots on the activity by matching its id against the ids given at
 * construction. Once every product is sorted, it stops and hides the spinner and has the activity
 * rebuild its price text from the slots.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

import com.android.billingclient.api.s_2;
import com.sdk.billinglibrary.BillingOfferActivity;

import java.util.List;

import query.ProductQueryListener;

/**
 * The offer screen's products arrived (an app callback that only shares this package's name): the
 * three plans are stored by id and the price text is shown.
 */
public final class OfferProductsListener implements ProductQueryListener {

    public final BillingOfferActivity activity;
    public final String firstId;
    public final String secondId;
    public final String thirdId;

    public OfferProductsListener(BillingOfferActivity activity, String firstId, String secondId, String thirdId) {
        this.activity = activity;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    @Override
    public void onResult(List products, boolean success) {
        // On failure the spinner keeps running and buying does nothing.
        if (!success) {
            return;
        }
        // Ids are compared in the order first, second, third, so if two ids are equal only the
        // earlier slot is filled; unmatched products are ignored, and slots with no match keep
        // their earlier value.
        for (Object product : products) {
            s_2 details = (s_2) product;
            if (details.getProductId().equals(firstId)) {
                activity.firstPlanDetails = details;
            } else if (details.getProductId().equals(secondId)) {
                activity.secondPlanDetails = details;
            } else if (details.getProductId().equals(thirdId)) {
                activity.thirdPlanDetails = details;
            }
        }
        activity.spinnerImage.clearAnimation();
        activity.spinnerImage.setVisibility(View.GONE);
        activity.updatePriceText();
    }
}
