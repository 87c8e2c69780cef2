/*
 * Serves one placement through IronSource demand-only calls or Unity Ads, with the kind field
 * choosing the branch in each method: 0 is interstitial, 1 is rewarded, and other values take the
 * Unity branches. IronSource kinds load in startLoad, report loaded at once when an ad is already
 * available, and show only when ready. A Unity load starts in onPrepare only when kind is 2, while
 * startLoad just signals loading. As the Unity load and show listener, the class turns Unity
 * errors and completion states into dispatchEvent, reportError, markRewarded and scheduleClose
 * calls.
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.cleversolutions.adapters.adcolony.AdColonyFullscreenAd;
import com.cleversolutions.ads.mediation.MediationAgent;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Agent for IronSource demand-only interstitial (0), demand-only rewarded (1) and Unity Ads (other) placements.
 */
public final class DemandOnlyAgent extends MediationAgent implements IUnityAdsLoadListener, IUnityAdsShowListener {
    /**
     * 0 and 1 choose IronSource demand-only interstitial or rewarded; any other value takes the
     * Unity branches, and only 2 starts a Unity load.
     */
    public final int kind;
    /**
     * Passed to every IronSource and Unity call and also returned as the extra info.
     */
    public final String placementId;

    public DemandOnlyAgent(String placementId, int kind) {
        this.kind = kind;
        this.placementId = placementId;
    }

    @Override
    public final boolean isOfflineShowAllowed() {
        // Both IronSource kinds refuse offline showing; the Unity branch allows it when this
        // object is not an AdColonyFullscreenAd.
        switch (kind) {
            case 0:
            case 1:
                return false;
            default:
                return !((Object) this instanceof AdColonyFullscreenAd);
        }
    }

    @Override
    public final void onPrepare() {
        switch (kind) {
            case 2:
                // This object is passed as the load listener, so load failures arrive in
                // onUnityAdsFailedToLoad.
                UnityAds.load(placementId, this);
                return;
            default:
                return;
        }
    }

    @Override
    public final void startLoad() {
        int kind = this.kind;
        String placementId = this.placementId;
        switch (kind) {
            case 0:
                // An ad that IronSource already holds is reported loaded without sending a new
                // request.
                if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
                    onAdLoaded();
                } else {
                    IronSource.loadISDemandOnlyInterstitial(getActivity(), placementId);
                }
                return;
            case 1:
                if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
                    onAdLoaded();
                } else {
                    IronSource.loadISDemandOnlyRewardedVideo(getActivity(), placementId);
                }
                return;
            default:
                // Unity Ads placements load through onPrepare.
                notifyLoading();
                return;
        }
    }

    @Override
    public final void performShow() {
        try {
            int kind = this.kind;
            Activity activity = null;
            String placementId = this.placementId;
            switch (kind) {
                case 0:
                    if (IronSource.isISDemandOnlyInterstitialReady(placementId)) {
                        // The show context becomes IronSource's current activity only when it is
                        // an Activity; any other context leaves the provider unchanged.
                        Context context = getContext();
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        }
                        if (activity != null) {
                            ContextProvider.getInstance().updateActivity(activity);
                        }
                        IronSource.showISDemandOnlyInterstitial(placementId);
                    } else {
                        // An ad that is not ready at show time is reported as an error, and no
                        // load is started.
                        reportError("Ad Not Ready");
                    }
                    return;
                case 1:
                    if (IronSource.isISDemandOnlyRewardedVideoAvailable(placementId)) {
                        Context context = getContext();
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        }
                        if (activity != null) {
                            ContextProvider.getInstance().updateActivity(activity);
                        }
                        IronSource.showISDemandOnlyRewardedVideo(placementId);
                    } else {
                        reportError("Ad Not Ready");
                    }
                    return;
                default:
                    {
                        // A finishing activity throws before onAdShown, so no shown event is sent,
                        // and the exception leaves through sneakyThrow.
                        Activity targetActivity = getActivity();
                        if (targetActivity.isFinishing()) {
                            throw new Exception("Target activity is finishing");
                        }
                        // onAdShown is raised before UnityAds.show; completion or failure arrives
                        // later in the show callbacks.
                        onAdShown();
                        UnityAds.show(targetActivity, placementId, this);
                        return;
                    }
            }
        } catch (Throwable error) {
            // sneakyThrow always throws, and the throw keyword only satisfies the compiler. Any
            // caught throwable, checked ones included, leaves performShow unwrapped and undeclared.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final String getExtraInfo() {
        return placementId;
    }

    @Override
    public final String getVersionName() {
        // Both IronSource kinds report the IronSource SDK version, and every other kind reports
        // the Unity Ads version.
        switch (kind) {
            case 0:
                {
                    String sdkVersion = IronSourceUtils.getSDKVersion();
                    Intrinsics.checkNotNullExpressionValue(sdkVersion, "getSDKVersion()");
                    return sdkVersion;
                }
            case 1:
                {
                    String sdkVersion = IronSourceUtils.getSDKVersion();
                    Intrinsics.checkNotNullExpressionValue(sdkVersion, "getSDKVersion()");
                    return sdkVersion;
                }
            default:
                {
                    String version = UnityAds.getVersion();
                    Intrinsics.checkNotNullExpressionValue(version, "getVersion()");
                    return version;
                }
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError loadError, String message) {
        // Each Unity load error maps to a fixed message, code and value for dispatchEvent. Only
        // INVALID_ARGUMENT and unlisted errors pass Unity's message through.
        if (loadError == UnityAds.UnityAdsLoadError.NO_FILL) {
            dispatchEvent("No Fill", 3, -1.0F);
        } else if (loadError == UnityAds.UnityAdsLoadError.INVALID_ARGUMENT) {
            // Example: INVALID_ARGUMENT with the message "bad id" dispatches "bad id" with code 6
            // and 360.0.
            dispatchEvent(message, 6, 360.0F);
        } else if (loadError == UnityAds.UnityAdsLoadError.INITIALIZE_FAILED) {
            dispatchEvent("Unity not initialized", 0, 120.0F);
        } else if (loadError == UnityAds.UnityAdsLoadError.TIMEOUT) {
            dispatchEvent("No connection", 2, 10.0F);
        } else {
            dispatchEvent(message, 0, -1.0F);
        }
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState showCompletionState) {
        // markRewarded runs only on COMPLETED and always before scheduleClose. Shows that do not
        // complete still close.
        if (showCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            markRewarded();
        }
        scheduleClose();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError showError, String message) {
        // Failures for other placements are ignored and raise no reportError. The same applies to a
        // null error or message, to TIMEOUT or INTERNAL_ERROR, and to a message failing the final
        // check against "Show Invocation Timeout".
        if (Intrinsics.areEqual(placementId, this.placementId) && showError != null && message != null
                && showError != UnityAds.UnityAdsShowError.TIMEOUT
                && showError != UnityAds.UnityAdsShowError.INTERNAL_ERROR
                && kotlin.text.StringsKt.indexOf(message, "Show Invocation Timeout", 0, false) < 0) {
            // Example: NOT_READY with the message "Placement not ready" reports "NOT_READY
            // Placement not ready"; the timeout text check is case-sensitive.
            reportError(showError.name() + " " + message);
        }
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged, with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
