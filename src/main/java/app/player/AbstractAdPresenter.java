/*
 * Base ad presenter that forwards player lifecycle and control calls to a shared AdView and to the
 * collaborators passed in at construction. resume and pause mirror each other: resume wakes the
 * web view and posts the view's update runnable. pause suspends the web view, detaches the global
 * layout listener and removes that runnable. addLayoutListener attaches the same listener that
 * pause removes. stopPlayback and resetProgress both end in finishPlayback with a progress value.
 */
package app.player;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.VideoView;

import s9.AdPresenter;

public abstract class AbstractAdPresenter implements AdPresenter {

    public final AdView adView;
    public final com.vungle.warren.a_2 activityHolder;
    public AlertDialog alertDialog;
    public final Context context;
    public final com.vungle.warren.ui.a_2 uiController;
    public final String tag;

    public AbstractAdPresenter(Context context, AdView adView, com.vungle.warren.a_2 activityHolder, com.vungle.warren.ui.a_2 uiController) {

        new Handler(Looper.getMainLooper());

        // Uses the runtime class, so log lines from a subclass carry the subclass's name.
        this.tag = getClass().getSimpleName();

        this.adView = adView;

        this.context = context;
        this.activityHolder = activityHolder;
        this.uiController = uiController;
    }

    @Override
    public final void resume() {

        final AdView adView = this.adView;

        final WebView webView = adView.webView;
        if (webView != null) {
            webView.onResume();
        }

        adView.post(adView.updateRunnable);
    }

    @Override
    public final boolean hasWebView() {
        return adView.webView != null;
    }

    @Override
    public void close() {
        this.uiController.i();
    }

    @Override
    public final void pause() {

        final AdView adView = this.adView;

        final WebView webView = adView.webView;
        if (webView != null) {
            webView.onPause();
        }

        final ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
        // Adding or removing listeners on a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so the dead case is only logged.
        if (!viewTreeObserver.isAlive()) {
            Log.w("j", "The view tree observer was not alive");
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(adView.layoutListener);
        }

        adView.removeCallbacks(adView.updateRunnable);
    }

    @Override
    public final void openUrl(String placement, String url, com.vungle.warren.ui.e_2 eventListener, com.vungle.warren.ui.d_2 callback) {
        Log.d(tag, "Opening " + url);

        // A false result is only logged; the caller gets no other signal that the URL did not
        // open.
        if (!com.vungle.warren.utility.i_2.g(placement, url, context, eventListener, false, callback)) {
            Log.e(tag, "Cannot open url " + url);
        }
    }

    @Override
    public final void resetProgress() {
        adView.finishPlayback(0L);
    }

    @Override
    public final void addLayoutListener() {

        final AdView adView = this.adView;

        final ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            Log.w("j", "The view tree observer was not alive");
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(adView.layoutListener);
        }
    }

    @Override
    public final void stopPlayback(long progressMs) {

        final AdView adView = this.adView;

        final VideoView videoView = adView.videoView;
        videoView.stopPlayback();

        // Clearing the listeners after stopping keeps the completion, error and prepared callbacks
        // from firing for a video that has been torn down.
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
        videoView.setOnPreparedListener(null);

        videoView.suspend();

        adView.finishPlayback(progressMs);
    }

    @Override
    public final void setOrientation(int orientation) {
        this.activityHolder.c.setRequestedOrientation(orientation);
    }
}
