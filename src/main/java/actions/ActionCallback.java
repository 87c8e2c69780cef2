/*
 * Joins billing events and a rerun step, g(), in one callback.
 */
package actions;

import app.billing.BillingListener;

/** A billing callback that can also be run again on request ({@link #g()}). */
public interface ActionCallback extends BillingListener {
    void g();
}
