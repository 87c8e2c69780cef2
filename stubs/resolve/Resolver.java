// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package resolve;

/** Resolves the expressions of a layout. */
public interface Resolver {
}
