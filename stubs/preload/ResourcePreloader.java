// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package preload;

/** Preloads the resources of a layout. */
public interface ResourcePreloader {
}
