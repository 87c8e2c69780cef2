package query;

import app.billing.SubscriptionsCallback;

/** The listener a product details query is started with. */
public interface ProductQueryListener extends SubscriptionsCallback {
}
