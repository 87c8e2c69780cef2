// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.model;

/** An image format; the stand-in knows two, in the SDK's order. */
public enum Format {
    FIRST,
    SECOND;

    public static final FormatCompanion Companion = new FormatCompanion();
}
