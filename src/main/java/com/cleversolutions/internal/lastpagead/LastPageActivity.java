/*
 * Shows a full-screen house ad built from LastPageAdContent, taking its agent from the static slot
 * MediationUtils.lastPageAd that LastPageAd.performShow fills just before starting this activity.
 * onCreate binds the views, reports the show, loads the images and schedules a tick task. The skip
 * button, back press and LastPageBackCallback close the page only once secondsLeft drops below 1.
 * close and onDestroy share the finished flag, so the agent is marked rewarded and asked to
 * schedule its close only once. Any other click opens the destination URL.
 */
package com.cleversolutions.internal.lastpagead;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.cleversolutions.ads.LastPageAdContent;
import com.cleversolutions.basement.HandlerRunnable;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.impl.AdTickTask;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import alrenor.finder.cameradetector.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;


public final class LastPageActivity extends Activity implements View.OnClickListener {
    public static final int NO_VALUE;

    static {
        NO_VALUE = 0;
    }

    /**
     * Read once, when the activity object is constructed, so the slot must already be filled when
     * the activity starts; it is set to null after closing so the agent is reported to at most
     * once.
     */
    public LastPageAd lastPageAd = MediationUtils.lastPageAd;
    public Button skipButton;
    /**
     * An empty value means a click on anything but the skip button only logs a warning.
     */
    public String destinationUrl = "";
    /**
     * Skip and back close the page only when this is below 1; it starts at 5.
     */
    public int secondsLeft = 5;
    /**
     * Handle for the tick scheduled in onCreate, cancelled in close and onDestroy.
     */
    public HandlerRunnable timer;
    public ImageView mainImageView;
    public ImageView iconImageView;
    /**
     * Guards close and onDestroy so markRewarded and scheduleClose run at most once between them.
     */
    public boolean finished;

    /**
     * Called from onCreate; onWindowFocusChanged repeats the bar hiding each time the window
     * regains focus. On API 28 and up the content also extends into the short-edge display cutout.
     */
    public final void hideSystemBars() {
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (insetsController != null) {
            insetsController.setSystemBarsBehavior(2);
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
    }

    /**
     * With secondsLeft at 5 the button reads "5 | " followed by the skip string; at 0 or below it
     * shows only the skip string.
     */
    public final void updateCountdownText() {
        if (this.secondsLeft < 1) {
            TextView textView = this.skipButton;
            if (textView != null) {
                textView.setText(getResources().getText(R.string.cas_last_page_skip));
            }
        } else {
            TextView textView = this.skipButton;
            if (textView != null) {
                textView.setText(this.secondsLeft + " | " + getResources().getText(R.string.cas_last_page_skip));
            }
        }
    }

    /**
     * Keeps both image views in fields so onDestroy can cancel their Picasso requests. Each
     * non-empty URL is parsed and loaded into its view through TaskDispatcher.postMain, and an
     * empty URL leaves its view untouched. Any exception here is logged and does not reach
     * onCreate's handler.
     */
    public final void loadImages(LastPageAdContent content) {
        try {
            this.mainImageView = (ImageView) findViewById(R.id.cas_lastpage_mainimage);
            this.iconImageView = (ImageView) findViewById(R.id.cas_lastpage_icon);
            boolean hasIcon = false;
            if (content.getImageURL().length() > 0) {
                ImageView imageView = this.mainImageView;
                if (imageView != null) {
                    final Uri uri = Uri.parse(content.getImageURL());
                    final ImageView mainImageView = imageView;
                    TaskDispatcher.postMain(new Runnable() {
                        public final void run() {
                            AdsRegistry.getPicasso().load(uri).into(mainImageView);
                        }
                    });
                }
            }
            if (content.getIconURL().length() > 0) {
                hasIcon = true;
            }
            if (hasIcon) {
                ImageView iconView = this.iconImageView;
                if (iconView != null) {
                    final Uri iconUri = Uri.parse(content.getIconURL());
                    final ImageView iconImageView = iconView;
                    TaskDispatcher.postMain(new Runnable() {
                        public final void run() {
                            AdsRegistry.getPicasso().load(iconUri).into(iconImageView);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            MediationUtils.logError(e, "Picasso load failed" + ": ", e);
        }
    }

    /**
     * The layout must be set before any findViewById. onAdShown is reported before the images
     * load, so the show counts even if they fail. On any exception the agent gets "Last Page agent
     * lost" and is dropped, so onDestroy will not mark it rewarded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LastPageAdContent content;
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cas_last_page_ad);
            hideSystemBars();
            this.skipButton = (Button) findViewById(R.id.cas_final_app_skip_button);
            Button button = this.skipButton;
            if (button != null) {
                button.setOnClickListener(this);
            }
            LastPageAd ad = this.lastPageAd;
            if (ad != null) {
                content = ad.content;
            } else {
                content = null;
            }
            // Finishing here skips the show report and the timer, but onDestroy still runs its
            // cleanup.
            if (content == null) {
                finish();
                return;
            }
            this.destinationUrl = content.getDestinationURL();
            Button downloadButton = (Button) findViewById(R.id.cas_lastpage_btndownload);
            if (downloadButton != null) {
                downloadButton.setOnClickListener(this);
            }
            TextView headlineView = (TextView) findViewById(R.id.cas_lastpage_headline);
            if (headlineView != null) {
                headlineView.setText(content.getHeadline());
            }
            TextView bodyView = (TextView) findViewById(R.id.cas_lastpage_body);
            if (bodyView != null) {
                bodyView.setText(content.getAdText());
            }
            if (ad != null) {
                ad.onAdShown();
            }
            loadImages(content);
            // The tick task holds the activity only through a weak reference, so a pending tick
            // does not keep a destroyed activity reachable; it first runs 1000 ms after creation.
            final WeakReference weakReference = new WeakReference<>(this);
            this.timer = TaskDispatcher.mainHandler.scheduleDelayed((int) TimeUnit.SECONDS.toMillis(1), new AdTickTask(weakReference, 1));
            // A failure in the label update is logged here, so it does not reach the outer catch,
            // which would drop the agent and finish.
            try {
                updateCountdownText();
            } catch (Throwable e) {
                MediationUtils.logError(e, "Update timer failed" + ": ", e);
            }
            // From API 33 back gestures go to LastPageBackCallback with the same countdown check,
            // which is why onBackPressed acts only below API 33.
            if (Build.VERSION.SDK_INT >= 33) {
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new LastPageBackCallback(this));
            }
        } catch (Throwable e) {
            MediationUtils.logError(e, "Last Page Ad Activity create failed" + ": ", e);
            LastPageAd ad = this.lastPageAd;
            if (ad != null) {
                ad.reportError("Last Page agent lost");
            }
            this.lastPageAd = null;
            finish();
        }
    }

    /**
     * Cancels the tick, marks the agent rewarded and asks it to schedule its close, then finishes;
     * repeated calls do nothing.
     */
    public final void close() {
        if (!this.finished) {
            this.finished = true;
            HandlerRunnable timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
            LastPageAd ad = this.lastPageAd;
            if (ad != null) {
                ad.markRewarded();
                ad.scheduleClose();
            }
            this.lastPageAd = null;
            finish();
        }
    }

    /**
     * Before the countdown ends, taps on the skip button are ignored. Any other view, such as the
     * download button, reports a click and opens destinationUrl with an ACTION_VIEW intent.
     * Failures, such as no app to handle the URL, are logged.
     */
    @Override
    public final void onClick(View v) {
        if (v != null && v.getId() == R.id.cas_final_app_skip_button) {
            if (this.secondsLeft < 1) {
                close();
            }
        } else if (this.destinationUrl.length() == 0) {
            Log.w("CAS", "Last page Ad Click ad URL is empty");
        } else {
            try {
                LastPageAd ad = this.lastPageAd;
                if (ad != null) {
                    ad.onAdClicked();
                }
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.destinationUrl)), null);
            } catch (Throwable e) {
                MediationUtils.logError(e, "Open url" + ": ", e);
            }
        }
    }

    /**
     * Not calling super consumes the back press, so below API 33 back does nothing until the
     * countdown ends.
     */
    @Override
    public final void onBackPressed() {
        if (Build.VERSION.SDK_INT < 33 && this.secondsLeft < 1) {
            close();
        }
    }

    /**
     * Covers a page destroyed without close, doing the same agent reporting. The Picasso requests
     * for both image views are cancelled either way, so pending loads no longer target this
     * activity's views.
     */
    @Override
    public final void onDestroy() {
        if (!this.finished) {
            this.finished = true;
            HandlerRunnable timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
            LastPageAd ad = this.lastPageAd;
            if (ad != null) {
                ad.markRewarded();
                ad.scheduleClose();
            }
            this.lastPageAd = null;
        }
        ImageView mainView = this.mainImageView;
        if (mainView != null) {
            AdsRegistry.getPicasso().cancelRequest(mainView);
        }
        ImageView iconView = this.iconImageView;
        if (iconView != null) {
            AdsRegistry.getPicasso().cancelRequest(iconView);
        }
        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (insetsController != null) {
                insetsController.setSystemBarsBehavior(2);
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
            }
        }
    }
}
