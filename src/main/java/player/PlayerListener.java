/*
 * Four callbacks without default bodies, so every implementer must define all four, even the ones
 * it ignores.
 */
package player;

import com.google.android.exoplayer2.metadata.Metadata;

import video.VideoDimensions;

/** Hears of changes to what the player is playing and where. */
public interface PlayerListener {
    void onMediaMetadataChanged(ListValidators mediaMetadata);

    void onMetadata(Metadata metadata);

    void onDeviceInfoChanged(DeviceDetails deviceInfo);

    void onVideoSizeChanged(VideoDimensions videoSize);
}
