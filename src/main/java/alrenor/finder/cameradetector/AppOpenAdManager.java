/*
 * Counts started activities through the lifecycle callbacks that the constructor registers. When
 * the count goes from zero to one it shows the ready app-open ad, or starts a load if none is
 * ready. Loading needs App.adManager, which is set once ads have initialized. The single appOpenAd
 * field means at most one request exists at a time.
 */
package alrenor.finder.cameradetector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cleversolutions.ads.AdManager;
import com.cleversolutions.internal.impl.AppOpenAdRequest;
import com.vungle.warren.AppOpenLoadListener;

import app.ui.listeners.AdEventCallback;

/**
 * Shows an app-open ad each time the app comes back to the front. One ad is loaded ahead; an ad
 * older than four hours is not shown but replaced.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Four hours in milliseconds: 4 × 60 × 60 × 1000 = 14,400,000.
     */
    private static final long MAX_AGE_MILLIS = 4 * 60 * 60 * 1000L;

    /** True while an app-open ad is on screen. */
    public static boolean isShowingAd;

    public AdManager appOpenAd;
    /**
     * Wall-clock milliseconds that isAdAvailable compares with now to judge the ad's age.
     */
    public long loadTime;

    private final Application application;
    /**
     * Activities started minus activities stopped; zero means no activity of the app is started.
     */
    private int startedActivities;

    public AppOpenAdManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Loads an ad unless one is loading or ready; needs the ad manager of a non-premium user. */
    public void loadAd() {
        if (App.adManager == null || appOpenAd != null) {
            return;
        }
        appOpenAd = new AppOpenAdRequest(App.adManager);
        // appOpenAd is set before the load finishes, so a second call returns early until the
        // field is cleared.
        appOpenAd.loadAd(application, false, new AppOpenLoadListener(this));
    }

    private boolean isAdAvailable() {
        // Example: an ad whose loadTime is 14,400,000 ms or more in the past fails the age test
        // even when the SDK still reports it ready.
        return appOpenAd != null && appOpenAd.isAdAvailable()
                && System.currentTimeMillis() - loadTime < MAX_AGE_MILLIS;
    }

    private void showAdIfAvailable(Activity activity) {
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            // A ready but too old ad is dropped so that loadAd can replace it. An ad still loading
            // is kept, and loadAd then returns at once.
            if (appOpenAd != null && appOpenAd.isAdAvailable()) {
                appOpenAd = null;
            }
            loadAd();
            return;
        }
        appOpenAd.show(activity, new AdEventCallback(this, 2));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity means the app has come to the front.
        if (startedActivities++ == 0) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
