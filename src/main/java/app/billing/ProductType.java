package app.billing;

/** Indicates the type of a product. */
public enum ProductType {
  /** A one-time product. */
  INAPP,
  /** A subscription. */
  SUBS,
  /** A product of unknown type. */
  UNKNOWN
}
