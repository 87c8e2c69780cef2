package player;

/** The metadata of the media item the player is playing. */
public final class ListValidators {
}
