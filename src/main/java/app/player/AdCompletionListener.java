/*
 * Routes media player completion to one of two targets chosen by kind. Kind 0 treats the target as
 * an AdView, and any other kind treats it as a VideoAdPresenter.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Log;

import t9.ProgressReporter;

import app.callbacks2.PendingRunnable;

public final class AdCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, since onCompletion casts it accordingly.
     */
    public AdCompletionListener(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                final AdView adView = (AdView) target;

                final MediaPlayer.OnCompletionListener onCompletionListener = adView.onCompletionListener;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(player);
                }

                adView.controlsView.setEnabled(false);
                return;
            }
            default: {
                final VideoAdPresenter videoAdPresenter = (VideoAdPresenter) target;
                Log.d(videoAdPresenter.tag, "mediaplayer onCompletion");

                PendingRunnable pendingRunnable = videoAdPresenter.progressTask;
                if (pendingRunnable != null) {
                    // Cancels the pending progress task so that it cannot report after completion.
                    videoAdPresenter.handler.removeCallbacks(pendingRunnable);
                }

                ProgressReporter progressReporter = videoAdPresenter.progressReporter;
                int duration = player.getDuration();
                // Passing the duration as both values reports playback as having reached its end.
                progressReporter.reportProgress(player.getDuration(), duration);
            }
        }
    }
}
