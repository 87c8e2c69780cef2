/*
 * Handles clicks on the billing screen, with the branch fixed by the type code given at
 * construction. Type 0 opens the billing dialog, type 1 starts a purchase, and type 2 or any other
 * value switches between the two plan tabs. The tab clicks and the purchase click share state
 * through the activity. The tab branches write trialSelected, and the purchase branch reads it
 * together with the activity's loaded trialDetails and premiumDetails to choose which plan to buy.
 */
package app.billing2;

import android.view.View;

import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.sdk.billinglibrary.BillingActivity;

import helpers.RateDialogHelper;

import purchase.PurchaseCallback;

import java.util.List;

public final class BillingClickListener implements View.OnClickListener {

    public final BillingActivity activity;
    /**
     * Chooses the branch in onClick; values above 2, such as 3, fall to the default branch and
     * select the second tab.
     */
    public final int type;

    public BillingClickListener(BillingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        switch (clickType) {
            case 0:
                this.activity.showBillingDialog();
                break;
            case 1:
                s_2 trialDetails;
                s_2 premiumDetails;

                int selectedTab = 0;

                // Both detail objects must be loaded even though only one is bought, so a purchase
                // is never started while either query result is missing.
                if ((trialDetails = this.activity.trialDetails) != null
                        && (premiumDetails = this.activity.premiumDetails) != null) {
                    PurchaseCallback listener = this.activity.purchaseCallback;

                    BillingActivity context = this.activity;

                    // The trialSelected flag is set by the second-tab branch and picks trialDetails.
                    // When it is cleared, premiumDetails is used.
                    if (this.activity.trialSelected) selectedTab = 1;

                    if (selectedTab == 0) {
                        s_2 selectedDetail = premiumDetails;
                        BillingActivity target = context;
                        List offers = selectedDetail.h;
                        // The first entry of the chosen details' h list is cast to r_2, and its a
                        // field goes to launchBillingFlow with the activity's purchaseCallback; an
                        // empty list throws IndexOutOfBoundsException here.
                        Object offer = offers.get(0);

                        target.billingState.launchBillingFlow(target, selectedDetail, ((r_2) offer).a, listener);
                    } else {
                        s_2 selectedDetail = trialDetails;
                        BillingActivity target = context;
                        List offers = selectedDetail.h;
                        Object offer = offers.get(0);

                        target.billingState.launchBillingFlow(target, selectedDetail, ((r_2) offer)
                                .a, listener);
                    }
                } else {
                  // This fallback runs when either details object is null: no purchase starts, and
                  // a CallbackGroup built from the activity and code 23 is handed to
                  // RateDialogHelper.showDialog.
                  androidx.constraintlayout.core.state.CallbackGroup productQuery = new androidx.constraintlayout.core.state.CallbackGroup(activity, 23);

                    BillingActivity activity = this.activity;

                    RateDialogHelper.showDialog(activity, productQuery);
                }

                break;

            case 2:
                // This branch and the default one are mirror images. Tab selection, trialSelected, footer
                // and discount visibility must change together, or the shown plan and the
                // purchased plan disagree. A visibility of 4 is INVISIBLE, so the hidden view
                // keeps its space, and 0 is VISIBLE.
                this.activity.planTabOne.setSelected(true);
                this.activity.planTabTwo.setSelected(false);
                this.activity.trialSelected = false;
                this.activity.footerText.setVisibility(4);
                this.activity.discountLabel.setVisibility(0);
                break;
            default:
                this.activity.planTabTwo.setSelected(true);
                this.activity.planTabOne.setSelected(false);
                this.activity.trialSelected = true;
                this.activity.footerText.setVisibility(0);
                this.activity.discountLabel.setVisibility(4);
                break;
        }
    }
}
