// Stand-in for Google Play Billing's BillingClient (not served). It answers unpaid: no purchase
// exists and every purchase flow ends canceled, unless a test calls setPurchase; it connects with
// OK unless a test calls setUnavailable. Product queries are answered from the stand-in's
// catalogue; every answer arrives on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class d_2 {
    private static String purchasedProductId;
    private static boolean unavailable;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean connected;
    /** Whether product details queries are supported. */
    public boolean p = true;

    public d_2(Context context, PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    /** For tests only: the user owns this product from now on, and its purchase flow succeeds. */
    public static void setPurchase(String productId) {
        purchasedProductId = productId;
    }

    /** For tests only: billing is unavailable on this device from now on (false: available). */
    public static void setUnavailable(boolean value) {
        unavailable = value;
    }

    /** Answers on delivery, so a test's setUnavailable before the looper runs holds for the start. */
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            connected = !unavailable;
            listener.onBillingSetupFinished(connected ? new l_2(0, "")
                    : new l_2(3, "Billing service unavailable on device."));
        });
    }

    /** Whether the client is connected. */
    public boolean b() {
        return connected;
    }

    /** The handler answers are delivered on. */
    public Handler g() {
        return handler;
    }

    /** The result reported when a request could not be started. */
    public l_2 i() {
        return i0_2.j;
    }

    /** Runs a request; the stand-in has no service to wait for, so it runs at once. */
    public Future<Object> j(Callable<Object> request, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        FutureTask<Object> task = new FutureTask<>(request);
        task.run();
        return task;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        if (purchasedProductId != null && Catalogue.find(purchasedProductId, productType) != null) {
            owned.add(new Purchase(purchasedProductId, purchasedProductId + ":token"));
        }
        handler.post(() -> listener.onQueryPurchasesResponse(new l_2(0, ""), owned));
    }

    /** Shows no purchase screen: answers the purchases listener with the flow's outcome. */
    public l_2 launchBillingFlow(Activity activity, s_2 productDetails, String offerToken) {
        String productId = productDetails.getProductId();
        if (productId.equals(purchasedProductId)) {
            Purchase purchase = new Purchase(productId, productId + ":token");
            handler.post(() -> purchasesListener.onPurchasesUpdated(new l_2(0, ""), Collections.singletonList(purchase)));
        } else {
            handler.post(() -> purchasesListener.onPurchasesUpdated(new l_2(1, "User canceled."), null));
        }
        return new l_2(0, "");
    }

    public void acknowledgePurchase(Purchase purchase) {
        purchase.acknowledged = true;
    }
}
