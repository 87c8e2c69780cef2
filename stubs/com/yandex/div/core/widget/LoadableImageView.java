// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package com.yandex.div.core.widget;

import android.content.Context;
import android.widget.ImageView;
import app.ui.image.LoadingImageView;
import java.util.concurrent.Future;

/** An image view that remembers its running load. */
public class LoadableImageView extends ImageView implements LoadingImageView {
    private Future loadingTask;

    public LoadableImageView(Context context) {
        super(context);
    }

    @Override
    public Future getLoadingTask() {
        return loadingTask;
    }
}
