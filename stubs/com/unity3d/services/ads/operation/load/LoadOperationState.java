// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which is not served here: the state
// of one load, whose failure is reported to its listener.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class LoadOperationState {
    public final String placementId;
    public final IUnityAdsLoadListener listener;

    public LoadOperationState(String placementId, IUnityAdsLoadListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
        state.listener.onUnityAdsFailedToLoad(state.placementId, error, message);
    }
}
