/*
 * Keeps static subscription state: a status code derived from the stored subscribed preference, a
 * force flag, and the listener that is set just before BillingActivity is started.
 */
package app.billing2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sdk.billinglibrary.BillingActivity;

import div.core.DivVisitor;

import subscription.SubscriptionListener;

public abstract class SubscriptionState {

    public static SubscriptionListener listener;
    public static boolean forceSubscribed;

    public static boolean isSubscribed() {
        int state = getSubscriptionState();
        return state == 3 || state == 2;
    }

    /**
     * Returns 1 when forced or when the stored string is non-empty and not NOT_SUPPORTED, 3 for
     * NOT_SUPPORTED, and 2 when the value is missing or empty.
     */
    public static int getSubscriptionState() {
        if (forceSubscribed) {
            return 1;
        }
        String state = DivVisitor.preferences
                .getString("subscribed", null);
        if (state != null && !state.isEmpty()) {
            return state.equals("NOT_SUPPORTED") ? 3 : 1;
        }
        return 2;
    }

    public static void launchBilling(FragmentActivity source, SubscriptionListener listener) {
        SubscriptionState.listener = listener;
        source.startActivity(new Intent(source, BillingActivity.class));
    }
}
