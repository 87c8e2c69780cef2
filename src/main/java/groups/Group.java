/*
 * Holds one ad group in public final fields set once by the constructor; the arrays are stored as
 * given, not copied, so later writes to them show through. CREATOR is a single VariantHandler
 * shared by the class.
 */
package groups;

import android.net.Uri;

import app.media.Bundleable;
import app.media.VariantHandler;

/** One ad group: its time, ad count, the state, URI and duration of each ad, and its resume offset. */
public final class Group implements Bundleable {
    public static final VariantHandler CREATOR = new VariantHandler(14);

    public final long timeUs;
    public final int count;
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;
    public final long contentResumeOffsetUs;
    public final boolean isServerSideInserted;

    public Group(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs,
            long contentResumeOffsetUs, boolean isServerSideInserted) {
        this.timeUs = timeUs;
        this.count = count;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.isServerSideInserted = isServerSideInserted;
    }

    /** The Bundle key of field i: i in base 36. */
    public static String keyFor(int field) {
        // Example: 10 gives "a", 35 gives "z" and 36 gives "10", so each field index gets its own
        // short key.
        return Integer.toString(field, 36);
    }
}
