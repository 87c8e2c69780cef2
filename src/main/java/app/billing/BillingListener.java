/*
 * A single callback, h, with no arguments and no result.
 */
package app.billing;

/** Told when billing is ready: the stored subscription state is known. */
public interface BillingListener {
  void h();
}
