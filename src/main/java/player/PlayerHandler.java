/*
 * Each player owns one Core made with it; mediaMetadata stays null until someone assigns it.
 */
package player;

/** A player; core holds its current state. */
public final class PlayerHandler {
    public final Core core = new Core();

    /** The player's current state: the metadata of what it plays. */
    public static final class Core {
        public ListValidators mediaMetadata;
    }
}
