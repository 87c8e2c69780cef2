package video;

/** The size of the video the player renders. */
public final class VideoDimensions {
}
