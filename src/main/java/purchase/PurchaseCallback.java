/*
 * A single method, so a Java lambda can receive each flow's outcome.
 */
package purchase;

/** Told how a purchase flow ended. */
public interface PurchaseCallback {
    void onPurchaseResult(boolean purchased);
}
