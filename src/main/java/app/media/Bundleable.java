package app.media;

/** A media value that can be restored from a Bundle by its creator. */
public interface Bundleable {
}
