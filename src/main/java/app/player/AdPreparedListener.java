/*
 * On prepare, restores the AdView's saved playback position, forwards to the view's optional outer
 * listener and then shows the controls.
 */
package app.player;

import android.media.MediaPlayer;

public final class AdPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AdView adView;

    public AdPreparedListener(AdView adView) {

        this.adView = adView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final AdView adView = this.adView;

        // 3 = MediaPlayer.SEEK_CLOSEST
        mediaPlayer.seekTo(adView.seekPosition, 3);

        final MediaPlayer.OnPreparedListener onPreparedListener = adView.onPreparedListener;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }

        // 0 is View.VISIBLE.
        adView.controlsView.setVisibility(0);
    }
}
