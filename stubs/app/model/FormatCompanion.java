// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.model;

/** The companion of {@link Format}. */
public final class FormatCompanion {
}
