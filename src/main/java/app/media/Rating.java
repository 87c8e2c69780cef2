package app.media;

/** A user's rating of a media item. */
public abstract class Rating implements Bundleable {
}
