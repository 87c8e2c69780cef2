package app.billing;

/** Billing library version. */
public enum BillingLibrary {
  /**
   * Declaration order fixes ordinal(), so reordering changes any stored ordinal values.
   */
  LIBRARY_V3,
  LIBRARY_V4,
  NONE
}
