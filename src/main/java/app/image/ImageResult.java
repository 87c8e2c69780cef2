package app.image;


/**
 * The result of a {@link ImageLoader} call supplied to an {@code ImageCallback}.
 */
public final class ImageResult {
  /** The bitmap. */
  public final android.graphics.Bitmap bitmap;

  /** The uri of the image, may be null. */
  public final android.net.Uri uri;

  /**
   * The orientation of the image.
   */
  public final int orientation;

  /** Creates an instance with a bitmap. */
  public ImageResult(
      android.graphics.Bitmap bitmap, android.net.Uri uri, int orientation) {
    this.bitmap = bitmap;
    this.uri = uri;
    this.orientation = orientation;
  }

  /**
   * bitmap.equals is called directly, so bitmap must be non-null. A null uri matches only another
   * null uri.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    ImageResult that = (ImageResult) obj;

    if (!bitmap.equals(that.bitmap)) return false;
    if (orientation != that.orientation) return false;
    return uri != null ? uri.equals(that.uri) : that.uri == null;
  }

  /**
   * Mixes the same three fields that equals compares, so equal results share a hash.
   */
  @Override
  public int hashCode() {
    int result = bitmap.hashCode();
    result = 31 * result + orientation;
    result = 31 * result + (uri != null ? uri.hashCode() : 0);
    return result;
  }
}
