package app.media;

/** Marker for a media spec; it has no members. */
public interface MediaSpec {
}
