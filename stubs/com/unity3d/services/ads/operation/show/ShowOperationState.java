// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which is not served here: the state
// of one show, whose failure is reported to its listener.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ShowOperationState {
    public final String placementId;
    public final IUnityAdsShowListener listener;

    public ShowOperationState(String placementId, IUnityAdsShowListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void d(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
        state.listener.onUnityAdsShowFailure(state.placementId, error, message);
    }

    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
        state.listener.onUnityAdsShowComplete(state.placementId, completion);
    }

    public static void b(ShowOperationState state, String placementId) {
        state.listener.onUnityAdsShowClick(placementId);
    }
}
