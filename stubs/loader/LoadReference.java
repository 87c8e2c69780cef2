// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package loader;

/** A pending image load that can be cancelled. */
public interface LoadReference {
    void cancel();
}
