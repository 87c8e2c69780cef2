/*
 * One listener class serves both dialog buttons, picked by kind. The types of first and second
 * change with kind, so the constructor arguments must come in the matching order; a mismatch
 * throws ClassCastException on click.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.r_2;
import com.sdk.billinglibrary.BillingActivity;
import com.sdk.billinglibrary.BillingOfferActivity;

/**
 * Clicks in the paywall's offer dialog. 3 (paywall, dialog): closes the dialog and buys the
 * paywall's default plan. 4 (dialog, paywall): closes the dialog and the paywall and opens the
 * special-offer screen.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final int kind;

    public ActivityClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                BillingActivity activity = (BillingActivity) first;
                ((Dialog) second).dismiss();
                // The purchase runs with the paywall's own billingState, trialDetails and
                // purchaseCallback, after the dialog is closed.
                activity.billingState.launchBillingFlow(activity, activity.trialDetails,
                        ((r_2) activity.trialDetails.h.get(0)).a, activity.purchaseCallback);
                return;
            }
            default: {
                // Every kind other than 3 lands here, not just 4; startActivity comes before
                // finish so that the paywall still launches the offer screen.
                Activity activity = (Activity) second;
                ((Dialog) first).dismiss();
                activity.startActivity(new Intent(activity, BillingOfferActivity.class));
                activity.finish();
            }
        }
    }
}
