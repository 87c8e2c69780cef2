// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.ui.image;

import java.util.concurrent.Future;

/** An image view with at most one image load running. */
public interface LoadingImageView {
    Future getLoadingTask();
}
