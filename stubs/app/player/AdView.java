// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/** The full-screen ad view: a video, its controls and an optional web view. */
public class AdView extends RelativeLayout {
    public WebView webView;
    public final VideoView videoView;
    public final View controlsView;
    public final GestureDetector gestureDetector;
    public TouchHandler touchHandler;
    public MediaPlayer.OnCompletionListener onCompletionListener;
    public MediaPlayer.OnErrorListener onErrorListener;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public int seekPosition;
    /** Refreshes the layout while the view shows. */
    public final Runnable updateRunnable = this::requestLayout;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::invalidate;

    public AdView(Context context) {
        super(context);
        videoView = new VideoView(context);
        controlsView = new View(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        addView(videoView);
        addView(controlsView);
    }

    /** Ends playback, keeping the position to resume from. */
    public void finishPlayback(long progressMs) {
        seekPosition = (int) progressMs;
    }

    /** Releases the views. */
    public static void release(AdView adView) {
        adView.videoView.stopPlayback();
        adView.removeAllViews();
    }
}
