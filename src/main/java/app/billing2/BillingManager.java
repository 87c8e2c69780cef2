/*
 * Wraps the billing client for subscriptions. start() connects the client. When setup finishes,
 * the owned subscriptions are queried, the first product is saved through
 * DivVisitor.saveSubscription and the listener is told. When setup fails, NOT_SUPPORTED is stored
 * unless a value is already saved, and the listener is still told. launchBillingFlow records a
 * PurchaseCallback before starting the flow, and onPurchasesUpdated saves the new subscription and
 * answers that callback. Unacknowledged purchases are acknowledged each time the owned products
 * are read.
 */
package app.billing2;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.s_2;

import actions.ActionCallback;

import div.core.DivVisitor;

import purchase.PurchaseCallback;

import query.ProductQueryListener;

import java.util.List;

/**
 * Holds the billing client. start() connects it, restores the stored subscription from the
 * purchases the user owns and then tells the listener; it also queries products and runs
 * purchase flows.
 */
public final class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {

    public static BillingManager instance;

    public final ActionCallback listener;
    public final d_2 billingClient;
    public PurchaseCallback purchaseCallback;

    public BillingManager(Application application, ActionCallback listener) {
        this.listener = listener;
        this.billingClient = new d_2(application, this);
    }

    public void start() {
        // This object receives the setup result, so onBillingSetupFinished runs once the
        // connection attempt ends.
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(l_2 result) {
        // A result code of 0 means success, and any other code takes this failure branch.
        if (result.a != 0) {
            // Billing is unavailable. As in SubscriptionLoader, a stored value is kept.
            if (DivVisitor.preferences.getString("subscribed", null) == null) {
                DivVisitor.saveSubscription("NOT_SUPPORTED");
            }
            listener.h();
            return;
        }
        billingClient.queryPurchasesAsync("subs", (queryResult, purchases) -> {
            // A failed purchase query leaves the stored subscription as it was. With no purchases,
            // ownedProduct returns null and null is saved.
            if (queryResult.a == 0) {
                DivVisitor.saveSubscription(ownedProduct(purchases));
            }
            // The listener is told whether or not the query succeeded, so it always hears back
            // once setup ends.
            listener.h();
        });
    }

    /**
     * The product of the first purchase, or null when there is none; unacknowledged purchases are
     * acknowledged.
     */
    private String ownedProduct(List<Purchase> purchases) {
        String productId = null;
        for (Purchase purchase : purchases) {
            if (!purchase.acknowledged) {
                // Every unacknowledged purchase is acknowledged, not only the first one, even
                // though only the first product id is returned.
                billingClient.acknowledgePurchase(purchase);
            }
            if (productId == null) {
                productId = purchase.productId;
            }
        }
        return productId;
    }

    /** Queries the subscription details of the given products; the listener is always answered. */
    public void queryProducts(List<String> productIds, ProductQueryListener listener) {
        // The query runs on the calling thread, because run() is called directly rather than
        // posted.
        new DispatchRunnable(this, productIds, listener, 0).run();
    }

    public void launchBillingFlow(Activity activity, s_2 productDetails, String offerToken, PurchaseCallback callback) {
        // Only one callback is held at a time. A second flow replaces the callback of an earlier
        // flow that has not finished.
        purchaseCallback = callback;
        billingClient.launchBillingFlow(activity, productDetails, offerToken);
    }

    @Override
    public void onPurchasesUpdated(l_2 result, List<Purchase> purchases) {
        // The result counts as a purchase only when the code is 0 and the list is neither null nor
        // empty. A cancelled flow, for example, reports false.
        boolean purchased = result.a == 0 && purchases != null && !purchases.isEmpty();
        if (purchased) {
            DivVisitor.saveSubscription(ownedProduct(purchases));
        }
        // The callback is not cleared, so later updates also reach it until another flow replaces
        // it.
        if (purchaseCallback != null) {
            purchaseCallback.onPurchaseResult(purchased);
        }
    }
}
