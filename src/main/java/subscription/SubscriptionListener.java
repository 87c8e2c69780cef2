/*
 * Single callback, invoked once a subscription completes on the paywall.
 */
package subscription;

/** Told when the user subscribed on the paywall. */
public interface SubscriptionListener {
    void onSubscribed();
}
