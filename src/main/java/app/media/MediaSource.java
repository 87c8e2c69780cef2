package app.media;

/** A media source a validator may be declared for; validators keep nothing of it. */
public final class MediaSource {
}
