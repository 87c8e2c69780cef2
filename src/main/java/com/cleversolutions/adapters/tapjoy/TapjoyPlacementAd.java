/*
 * Adapts a Tapjoy placement to the mediation agent lifecycle. startLoad requests content for the
 * named placement, and Tapjoy's request and video callbacks report failures or empty results
 * through dispatchEvent and reportError. performShow then shows the content once the placement
 * says it is ready. The placement field is set by startLoad and read by performShow, isReady and
 * onRequestSuccess, so startLoad must run first; before that, performShow reports "Ad not ready"
 * and isReady is false.
 */
package com.cleversolutions.adapters.tapjoy;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public final class TapjoyPlacementAd extends MediationAgent implements TJPlacementListener, TJPlacementVideoListener {
    public final String placementName;
    public TJPlacement placement;

    public TapjoyPlacementAd(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public void startLoad() {
        // Loading needs a connected Tapjoy SDK. Without it the load fails at once with code 0 and
        // no placement is created.
        if (!Tapjoy.isConnected()) {
            dispatchEvent("Not initialized", 0, -1f);
            return;
        }
        Tapjoy.setActivity(getActivity());
        // This agent is passed as the listener, so the request callbacks below come back to this
        // instance; it is also set as the video listener before the request starts.
        TJPlacement tJPlacement = Tapjoy.getPlacement(this.placementName, this);
        placement = tJPlacement;
        if (tJPlacement != null) {
            tJPlacement.setVideoListener(this);
            tJPlacement.requestContent();
        } else {
            dispatchEvent("Placement not found", 6, -1f);
        }
    }

    @Override
    public void performShow() {
        TJPlacement tJPlacement = placement;
        if (tJPlacement != null && tJPlacement.isContentReady()) {
            Tapjoy.setActivity(getActivity());
            tJPlacement.showContent();
        } else {
            reportError("Ad not ready");
        }
    }

    @Override
    public boolean isReady() {
        // Readiness needs both the base agent state and a placement created by startLoad.
        return super.isReady() && placement != null;
    }

    @Override
    public String getVersionName() {
        String version = Tapjoy.getVersion();
        Intrinsics.checkNotNullExpressionValue(version, "getVersion()");
        return version;
    }

    @Override
    public void onRequestFailure(TJPlacement tJPlacement, TJError error) {
        // Error code 204 is reported as "No fill" with code 3. Any other error keeps its own
        // message with code 0, and a null error gives "Unknown Error" with code 0.
        boolean noFill = (error != null && error.code == 204);
        String message;
        int code = 0;
        if(noFill) {
            message = "No fill";
            code = 3;
        }
        else if(error != null) {
            dispatchEvent(error.message, 0, -1.0f);
            return;
        }
        else
            message = "Unknown Error";
        dispatchEvent(message, code, -1.0f);
    }

    @Override
    public void onVideoError(TJPlacement placement, String errorMsg) {
        // A null video error message falls back to "Internal".
        reportError(errorMsg != null ? errorMsg : "Internal");
    }

    @Override
    public void onRequestSuccess(TJPlacement requestedPlacement){
        TJPlacement tJPlacement = placement;
        boolean contentAvailable = false;
        // This reads the stored placement rather than the callback argument. A success whose
        // content is not available is reported as "No fill" with code 3; available content
        // dispatches nothing here.
        if(tJPlacement != null && tJPlacement.isContentAvailable())
            contentAvailable = true;
        if(!contentAvailable)
            dispatchEvent("No fill", 3, -1f);
    }
    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId){}
    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity){}
    @Override
    public void onVideoStart(TJPlacement placement){}
}
