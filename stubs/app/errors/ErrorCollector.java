// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.errors;

/** Collects the errors of one layout. */
public class ErrorCollector {
}
