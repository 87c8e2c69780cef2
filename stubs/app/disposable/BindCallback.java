// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.disposable;

/** Told once the preloading of a layout has finished. */
public interface BindCallback {
    void onFinished(boolean hasErrors);
}
