/*
 * Entry point of the process. onCreate fills App's statics, opens the billing preferences,
 * registers the app-open ad tracker and asks billing for the subscription, whose callback starts
 * the ad manager. Screens read these statics, so they hold values only after onCreate has run.
 */
package alrenor.finder.cameradetector;

import android.app.Application;
import android.content.Context;

import androidx.constraintlayout.core.state.CallbackGroup;

import com.cleversolutions.ads.AdsManager;

import app.billing2.SubscriptionState;
import app.callbacks.SubscriptionLoader;
import div.core.DivVisitor;

/**
 * The application: holds the statics the screens read, the one store of the subscription state,
 * and starts billing, which starts the ads when the user is not premium.
 */
public class App extends Application {

  public static App instance;
  public static Context context;
  public static AdsManager adManager;
  /** Shows an app-open ad when the app comes back to the front. */
  public static AppOpenAdManager appOpenAdManager;

  /** True when the stored subscription makes the user premium (state 1). */
  public static boolean isPremium() {
    // Any other stored state, unknown values included, counts as not premium.
    return SubscriptionState.getSubscriptionState() == 1;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    context = getApplicationContext();
    DivVisitor.preferences = getSharedPreferences("billing", MODE_PRIVATE);
    // Built before the refresh below, so App.appOpenAdManager is already non-null when
    // AdsInitListener later calls loadAd.
    appOpenAdManager = new AppOpenAdManager(this);
    // Billing ready calls back CallbackGroup case 22, which runs this default case: the ads start.
    new SubscriptionLoader(new CallbackGroup(this, 0), this).refresh();
  }
}
