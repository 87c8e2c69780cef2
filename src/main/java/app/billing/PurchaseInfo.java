package app.billing;

/** Provides information for the purchase. */
public final class PurchaseInfo {

  /** The type of the purchase. */
  public final ProductType type;

  /** The sku of the purchased item. */
  public final String sku;

  /** The purchase token */
  public final String purchaseToken;

  /** The purchase time */
  public final long purchaseTime;

  /** The send time. */
  public long sendTime;

  /**
   * No argument is validated. sendTime stays writable after construction, unlike the other fields.
   */
  public PurchaseInfo(
      ProductType type,
      String sku,
      String purchaseToken,
      long purchaseTime,
      long sendTime) {
    this.type = type;
    this.sku = sku;
    this.purchaseToken = purchaseToken;
    this.purchaseTime = purchaseTime;
    this.sendTime = sendTime;
  }

  /**
   * The output is labelled BillingInfo rather than PurchaseInfo.
   */
  @Override
  public String toString() {
    return "BillingInfo{type="
        + type
        + "sku='"
        + sku
        + "'"
        + "purchaseToken='"
        + purchaseToken
        + "'"
        + "purchaseTime="
        + purchaseTime
        + "sendTime="
        + sendTime
        + "}";
  }
}
