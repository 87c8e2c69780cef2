package app.image;

import loader.LoadReference;

/**
 * Loads images and reports the results to a {@code callback}.
 */
public interface ImageLoader {
  /**
   * Loads the image and reports the result to the callback.
   */
  LoadReference loadImage(String imageUrl, ImageCallback callback);

  /**
   * Loads the image with the given size argument and reports the result to the callback.
   */
  LoadReference loadImage(String imageUrl, ImageCallback callback, int size);

  /**
   * Loads the image bytes and reports the result to the callback.
   */
  LoadReference loadImageBytes(String imageUrl, ImageCallback callback);

  /**
   * Loads the image bytes with the given size argument and reports the result to the callback.
   */
  LoadReference loadImageBytes(String imageUrl, ImageCallback callback, int size);
}
