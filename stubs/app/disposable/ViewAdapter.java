// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.disposable;

/** Makes the views of custom layout nodes. */
public interface ViewAdapter {
}
