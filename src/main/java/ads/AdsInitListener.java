/*
 * Receives the ad SDK's initialization result. A null error string counts as success, which starts
 * the first app-open load through the manager held on App.
 */
package ads;

import android.util.Log;

import com.cleversolutions.ads.InitializationListener;
import com.cleversolutions.ads.InitializationResult;

import alrenor.finder.cameradetector.App;

/**
 * Told when the ad manager that the app starts has finished initializing; logs the outcome and,
 * on success, loads the first app-open ad.
 */
public final class AdsInitListener implements InitializationListener {

    public final App app;

    public AdsInitListener(App app) {
        this.app = app;
    }

    @Override
    public void onCASInitialized(InitializationResult result) {
        String error = result.getError();
        if (error == null) {
            Log.d("CAS", "Ads initialized");
            // Needs App.appOpenAdManager to be set, which App.onCreate does before billing can
            // start the ads.
            App.appOpenAdManager.loadAd();
        } else {
            Log.w("CAS", "Ads initialization failed: " + error);
        }
    }
}
