/*
 * Adapts an ImageViewHost to the ImageTarget interface by keeping that host as owner.
 */
package app.ui.widget;

import app.ui.target.ImageTarget;

public final class ImageViewAdapter implements ImageTarget {

    public final ImageViewHost owner;

    public ImageViewAdapter(ImageViewHost imageViewHost) {
        this.owner = imageViewHost;
    }
}
