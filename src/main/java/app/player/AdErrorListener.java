/*
 * Forwards errors from the AdView's media player to the view's optional outer error listener.
 */
package app.player;

import android.media.MediaPlayer;

public final class AdErrorListener implements MediaPlayer.OnErrorListener {

    public final AdView adView;

    public AdErrorListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        final AdView adView = this.adView;

        final MediaPlayer.OnErrorListener onErrorListener = adView.onErrorListener;

        if (onErrorListener != null) {
            return onErrorListener.onError(mediaPlayer, what, extra);
        } else {
            // Returning false marks the error as unhandled, which makes MediaPlayer go on to call
            // its completion listener.
            return false;
        }
    }
}
