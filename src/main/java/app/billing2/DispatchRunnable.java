/*
 * Carries up to three untyped arguments and a type code, so a deferred call can be posted as a
 * single Runnable. Type 0 builds a subscription product details query and sends it through the
 * manager's billing client. Types 1 to 4 forward the arguments to static handlers on the imported
 * ad SDK load, show, initialization and web view classes, and any other type forwards to a static
 * handler that takes an Exception. Each branch casts the three arguments to its own types, so a
 * mismatched constructor call fails with ClassCastException only when it runs.
 */
package app.billing2;

import android.webkit.ValueCallback;

import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.i1_2;
import com.android.billingclient.api.w0_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import app.callbacks.SubscriptionLoader;

import query.ProductQueryListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Chooses the branch in run; it is not validated, so any value outside 0 to 4 reaches the
     * default branch.
     */
    public final int type;

    public DispatchRunnable(Object firstArg, Object secondArg, Object thirdArg, int type) {
        this.type = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Query subscription product details for the given product ids
                BillingManager manager = (BillingManager) this.firstArg;
                List productIds = (List) this.secondArg;
                ProductQueryListener queryListener = (ProductQueryListener) this.thirdArg;
                ArrayList products = new ArrayList<>();
                // A single builder is reused for every id, and its fields are overwritten before
                // each x_2 is built from it.
                w_2 productBuilder = new w_2(0);
                Iterator iterator = productIds.iterator();
                while (iterator.hasNext()) {
                    // The id is written into the builder before the null check, but a null id
                    // throws before any x_2 is added, so the whole query is abandoned.
                    String productId = productBuilder.a = (String) iterator.next();
                    productBuilder.b = "subs";
                    if (productId == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                    products.add(new x_2(productBuilder));
                }
                i1_2 queryParams = new i1_2((Object) null);
                // An empty id list fails here rather than producing an empty query.
                if (products.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet productTypes = new HashSet<>();
                // Distinct product types are collected with play_pass_subs left out, and more than
                // one distinct type rejects the query.
                for (x_2 product : (ArrayList<x_2>) products) {
                    if (!"play_pass_subs".equals(product.b)) {
                        productTypes.add(product.b);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                queryParams.d = zzu.zzk(products);
                w0_2 detailsParams = new w0_2(queryParams);
                com.android.billingclient.api.d_2 client = manager.billingClient;
                SubscriptionLoader loader = new SubscriptionLoader(productIds, queryListener);
                // Each of three synchronous failure paths reports to the loader with an empty
                // list. If client.b() is false the loader gets i0_2.j; if client.p is false the
                // failure is logged and it gets i0_2.p; a null return from client.j gives
                // client.i(). Otherwise the b0_2 task carries the result to the loader, and an e_2
                // wrapping the same loader is passed alongside 30000L.
                if (!client.b()) {
                    loader.onSubscriptionsFetched(i0_2.j, new ArrayList<>());
                } else if (!client.p) {
                    zzb.zzo("BillingClient", "Querying product details is not supported.");
                    loader.onSubscriptionsFetched(i0_2.p, new ArrayList<>());
                } else if (client.j(new b0_2(client, detailsParams, loader, 4), 30000L,
                        new com.android.billingclient.api.e_2(loader, 16), client.g()) == null) {
                    loader.onSubscriptionsFetched(client.i(), new ArrayList<>());
                }
                break;
            }
            case 1:
                LoadOperationState.b((LoadOperationState) this.firstArg, (UnityAds.UnityAdsLoadError) this.secondArg, (String) this.thirdArg);
                break;
            case 2:
                ShowOperationState.d((ShowOperationState) this.firstArg, (UnityAds.UnityAdsShowError) this.secondArg, (String) this.thirdArg);
                break;

            case 3:
                SdkProperties.a((IUnityAdsInitializationListener) this.firstArg, (UnityAds.UnityAdsInitializationError) this.secondArg, (String) this.thirdArg);
                break;

            case 4:
                WebView.a((WebView) this.firstArg, (String) this.secondArg, (ValueCallback) this.thirdArg);
                break;

            default:
                com.yandex.mobile.ads.exo.drm.f_2.a_2.c((com.yandex.mobile.ads.exo.drm.f_2.a_2) this.firstArg,
                        (com.yandex.mobile.ads.exo.drm.f_2) this.secondArg,
                        (Exception) this.thirdArg);
                break;
        }
    }
}
