// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.ui.target;

/** Something an image is loaded into. */
public interface ImageTarget {
}
