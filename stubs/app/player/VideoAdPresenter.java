// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package app.player;

import android.os.Handler;
import android.os.Looper;

import app.callbacks2.PendingRunnable;

import t9.ProgressReporter;

/** Presenter of a video ad: reports the video's progress. */
public class VideoAdPresenter {
    public final String tag = getClass().getSimpleName();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressReporter progressReporter;
    /** The pending progress update, if one is posted. */
    public PendingRunnable progressTask;

    public VideoAdPresenter(ProgressReporter progressReporter) {
        this.progressReporter = progressReporter;
    }
}
