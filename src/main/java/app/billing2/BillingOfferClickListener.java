/*
 * Handles every click on the billing offer screen with one listener class, where the action code
 * given at construction picks the behaviour. Code 0 closes the activity, code 1 starts a purchase
 * for the plan of the selected tab, and the remaining codes select one of three tabs. A tab click
 * writes activity.selectedTab, toggles the tabs' selected state and card elevation, and then asks
 * the activity to refresh its price text. A later purchase click therefore buys whichever plan the
 * user last picked.
 */
package app.billing2;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.sdk.billinglibrary.BillingOfferActivity;

public final class BillingOfferClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; any value outside 0 to 3 falls into the default branch and selects the
     * third tab.
     */
    public final int action;
    public final BillingOfferActivity activity;

    public BillingOfferClickListener(BillingOfferActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BillingOfferActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                s_2 productDetails;
                // A selectedTab outside 0 to 2 leaves productDetails null, so the click does
                // nothing.
                switch (activity.selectedTab) {
                    case 0: {
                        productDetails = activity.firstPlanDetails;
                        break;
                    }
                    case 1: {
                        productDetails = activity.secondPlanDetails;
                        break;
                    }
                    case 2: {
                        productDetails = activity.thirdPlanDetails;
                        break;
                    }
                    default: {
                        productDetails = null;
                    }
                }
                if (productDetails != null) {
                    // Passes the a field of the first entry in the plan's h list, together with
                    // the activity's billing state and purchase callback.
                    activity.billingState.launchBillingFlow(activity, productDetails, ((r_2) productDetails.h.get(0)).a, activity.purchaseCallback);
                    return;
                }
                return;
            }
            case 2: {
                // The chosen tab's card gets elevation 0 and the other two get 7, so the selection
                // shows as a flattened card; the same pattern repeats in the other tab branches.
                activity.selectedTab = 0;
                activity.tabOne.setSelected(true);
                activity.tabTwo.setSelected(false);
                activity.tabThree.setSelected(false);
                ((CardView) activity.tabOne.findViewById(2131362044)).setCardElevation(0.0f);
                ((CardView) activity.tabTwo.findViewById(2131362042)).setCardElevation(7.0f);
                ((CardView) activity.tabThree.findViewById(2131362040)).setCardElevation(7.0f);
                activity.updatePriceText();
                return;
            }
            case 3: {
                activity.selectedTab = 1;
                activity.tabOne.setSelected(false);
                activity.tabTwo.setSelected(true);
                activity.tabThree.setSelected(false);
                ((CardView) activity.tabOne.findViewById(2131362044)).setCardElevation(7.0f);
                ((CardView) activity.tabTwo.findViewById(2131362042)).setCardElevation(0.0f);
                ((CardView) activity.tabThree.findViewById(2131362040)).setCardElevation(7.0f);
                activity.updatePriceText();
                return;
            }
            default: {
                activity.selectedTab = 2;
                activity.tabOne.setSelected(false);
                activity.tabTwo.setSelected(false);
                activity.tabThree.setSelected(true);
                ((CardView) activity.tabOne.findViewById(2131362044)).setCardElevation(7.0f);
                ((CardView) activity.tabTwo.findViewById(2131362042)).setCardElevation(7.0f);
                ((CardView) activity.tabThree.findViewById(2131362040)).setCardElevation(0.0f);
                activity.updatePriceText();
            }
        }
    }
}
