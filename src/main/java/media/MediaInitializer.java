/*
 * Implementations get the retriever and an untyped source, which they must cast themselves.
 */
package media;

import android.media.MediaMetadataRetriever;

/** Points a metadata retriever at a media source of the type it was made for. */
public interface MediaInitializer {
    void initialize(MediaMetadataRetriever retriever, Object source);
}
