// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package defaults;

/** A default value holder. */
public final class DefaultValue {
}
