package app.image;

/**
 * Callback for {@link ImageLoader}.
 */
public abstract class ImageCallback {
  /** Called when the image is loaded. */
  public abstract void onLoaded(ImageResult result);

  /** Optional hook, does nothing by default. */
  public void onStart() {}
}
