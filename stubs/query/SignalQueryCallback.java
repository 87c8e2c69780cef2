// Stand-in for the Unity Ads SDK's Google Mobile Ads signal adapter (com.unity3d.scar.adapter), which is not served here.
package query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/** Receives the query info generated for one placement; the stand-in keeps the callback and passes nothing on. */
public final class SignalQueryCallback extends QueryInfoGenerationCallback {
    public final String placementId;
    public final Object callback;
    public final int kind;

    public SignalQueryCallback(String placementId, Object callback, int kind) {
        this.placementId = placementId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
    }

    @Override
    public void onFailure(String error) {
    }
}
