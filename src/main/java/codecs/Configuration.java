/*
 * Immutable bundle of everything needed to create a codec. AdapterFactory.createCodec receives it
 * whole, while CodecAdapter.initialize takes the same format, surface and crypto as separate
 * arguments.
 */
package codecs;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/** What a codec is created for: the codec, the format, and the output surface and crypto (or null). */
public final class Configuration {
    public final CodecInfo codecInfo;
    public final MediaFormat format;
    public final Surface surface;
    public final MediaCrypto crypto;

    public Configuration(CodecInfo codecInfo, MediaFormat format, Surface surface, MediaCrypto crypto) {
        this.codecInfo = codecInfo;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
    }
}
