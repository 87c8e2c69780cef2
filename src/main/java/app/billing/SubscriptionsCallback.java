/*
 * One method carries both the product list and the success flag.
 */
package app.billing;

import java.util.List;

/**
 * Answer to a product details query: the products and true, or null and false when the query
 * failed or did not return every product asked for.
 */
public interface SubscriptionsCallback {
  void onResult(List products, boolean success);
}
