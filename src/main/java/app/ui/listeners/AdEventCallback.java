/*
 * Receives ad lifecycle events and turns them into app actions, chosen by the action number and
 * the target object given at construction. For actions 0 and 1 the target must be a MainFragment:
 * a completed rewarded ad stores the completion time and then opens the feature the user asked
 * for. For every other action the target must be an AppOpenAdManager. Its shown, failed and closed
 * events keep the static isShowingAd flag in step, and a fresh ad is loaded after one closes.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdData;

import alrenor.finder.cameradetector.App;
import alrenor.finder.cameradetector.AppOpenAdManager;
import alrenor.finder.cameradetector.R;
import alrenor.finder.cameradetector.fragments.MainFragment;
import alrenor.finder.cameradetector.permissionscanner.PermissionScannerActivity;

// Actions 0 and 1 are rewarded-ad callbacks for MainFragment; any other action serves AppOpenAdManager.
public final class AdEventCallback implements AdCallback {
    public final int action;
    public final Object target;

    public AdEventCallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onClosed() {
        switch (action) {
            case 0:
            case 1:
                return;
            default:
               // The cast throws ClassCastException if target is not an AppOpenAdManager;
               // appOpenAd is cleared before loadAd so the ad just shown is not kept.
               AppOpenAdManager appOpenAdManager = (AppOpenAdManager) target;
                appOpenAdManager.appOpenAd = null;
                AppOpenAdManager.isShowingAd = false;
                appOpenAdManager.loadAd();
                return;
        }
    }

    @Override
    public final void onComplete() {
        long now;
        final Object target = this.target;
        switch (action) {
            case 0:
                now = System.currentTimeMillis();
                // Records when the reward was earned under rewarded_last_time in the "ads"
                // preferences; apply queues the write without blocking the UI thread.
                App.instance.getSharedPreferences("ads", Context.MODE_PRIVATE).edit().putLong("rewarded_last_time", now).apply();
                ((MainFragment) target).getNavController().navigate(R.id.nav_ToMikrofon);
                return;
            case 1:
                now = System.currentTimeMillis();
                App.instance.getSharedPreferences("ads", Context.MODE_PRIVATE).edit().putLong("rewarded_last_time", now).apply();
                // Action 1 starts the permission scanner as a separate activity instead of
                // navigating inside the graph as action 0 does.
                Fragment fragment = (MainFragment) target;
                fragment.startActivity(new Intent(fragment.getContext(), PermissionScannerActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onShowFailed(String errorMessage) {
        switch (action) {
            case 0:
            case 1:
                return;
            default:
                AppOpenAdManager.isShowingAd = false;
                return;
        }
    }

    @Override
    public final void onShown(AdData adData) {
        switch (action) {
            case 0:
            case 1:
                return;
            default:
               AppOpenAdManager.isShowingAd = true;
                return;
        }
    }
}
