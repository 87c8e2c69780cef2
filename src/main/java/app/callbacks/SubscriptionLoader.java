/*
 * One class in three callback roles; what its two Object fields hold depends on the role an
 * instance is built for. Through a it passes the pair to s9_2.a. onSubscriptionsFetched checks a
 * billing response against the expected subscription list and reports to a SubscriptionsCallback.
 * refresh starts the shared BillingManager when both subscription config values are supported, and
 * otherwise records the unsupported state and notifies the listener.
 */
package app.callbacks;

import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.l_2;
import com.my.target.b0_2;
import com.my.target.s9_2;
import com.android.billingclient.api.y;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingListener;
import app.billing.SubscriptionsCallback;
import app.billing2.BillingManager;
import app.billing2.Refreshable;
import div.core.DivVisitor;
import helpers.RateDialogHelper;

public final class SubscriptionLoader implements b0_2.d_2, Refreshable, y {

    /**
     * Holds an s9_2, the expected product List or a BillingListener, depending on which method the
     * instance is used through.
     */
    public final Object subscriptions;
    /**
     * Paired with the field above: a String, a SubscriptionsCallback or an Application.
     */
    public final Object context;

    public SubscriptionLoader(Object subscriptions, Object context) {
        this.subscriptions = subscriptions;
        this.context = context;
    }

    @Override
    public final void a() {
        s9_2.a((s9_2) subscriptions, (String) context);
    }

    public final void onSubscriptionsFetched(l_2 response, ArrayList products) {
        List subscriptions = (List) this.subscriptions;
        SubscriptionsCallback callback = (SubscriptionsCallback) context;

        // Response code 0 counts as success. Even then, the result is accepted only when the
        // product count matches exactly: with 2 expected and 1 fetched, the callback gets null and
        // false.
        if (response.a == 0) {
            if (products.size() != subscriptions.size()) {
                Log.d("MYTAG (Billing)",
                        "Fetched too few SUBS (" + products.size() + "), should be: " + subscriptions.size());
                callback.onResult(null, false);
            } else {
                callback.onResult(products, true);
            }
        } else {
            callback.onResult(null, false);
        }
    }

    @Override
    public final void refresh() {
        BillingListener listener = (BillingListener) subscriptions;
        Application application = (Application) context;
        String trialPublicKey = RateDialogHelper.getConfigString("sub_trial");
        String premiumPublicKey = RateDialogHelper.getConfigString("sub_premium");
        if (!trialPublicKey.equals("NOT_SUPPORTED") && !premiumPublicKey.equals("NOT_SUPPORTED")) {
            androidx.constraintlayout.core.state.CallbackGroup multiplexedListener =
                    new androidx.constraintlayout.core.state.CallbackGroup(listener, 22);
            // The null check keeps BillingManager to a single instance; a later refresh while one
            // exists neither restarts it nor swaps in the new listener.
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager(application, multiplexedListener);
                BillingManager.instance.start();
            }
        } else {
            // NOT_SUPPORTED is written only when no subscribed value is stored, so an existing
            // record is kept.
            if (DivVisitor.preferences.getString("subscribed", null) == null) {
                DivVisitor.saveSubscription("NOT_SUPPORTED");
            }
            if (listener != null) {
                ((androidx.constraintlayout.core.state.CallbackGroup) listener).h();
            }
        }
    }
}
