package player;

/** The details of the device the player plays on. */
public final class DeviceDetails {
}
