/*
 * Lets one Runnable class stand for many posted calls. The caller supplies two operands and an
 * integer kind, and run casts the operands to the types that kind expects before calling the
 * matching method. Most kinds forward to static helpers in the ad libraries. Kind 18 closes the
 * permission scan. Any unlisted kind, including negatives and values above 18, attaches the threat
 * activity's adapter to a RecyclerView. A mismatch between kind and operand types shows up only as
 * a ClassCastException when run executes.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.e9_2;
import com.my.target.g1_2;
import com.my.target.i4_2;
import com.my.target.s5_2;
import com.my.target.w1_2;
import com.my.target.y4_2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.yandex.mobile.ads.banner.d_2;
import com.yandex.mobile.ads.banner.g_2;
import com.yandex.mobile.ads.common.AdImpressionData;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.impl.n2_2;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.SliderAd;
import com.yandex.mobile.ads.nativeads.t_2;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import alrenor.finder.cameradetector.permissionscanner.PermissionScannerActivity;
import alrenor.finder.cameradetector.permissionscanner.PermissionThreatActivity;

import java.util.ArrayList;
import java.util.List;

// Runs one of several deferred actions selected by kind.
public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 18 each have their own case in run; any other value takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The default branch expects first to be a PermissionThreatActivity and second the
            // RecyclerView that will receive its adapter.
            default: ((RecyclerView) second).setAdapter(((PermissionThreatActivity) first).adapter); break;
            case 18: {
                PermissionScannerActivity activity = (PermissionScannerActivity) first;
                ArrayList threats = (ArrayList) second;
                // An empty list skips the threat screen, but the scanner activity is finished in
                // both cases.
                if (!threats.isEmpty()) {
                    Intent intent = new Intent(activity, PermissionThreatActivity.class);
                    // The list travels as an extra under the key threats; ArrayList is
                    // Serializable, which selects that putExtra overload, so its items must be
                    // serializable too.
                    intent.putExtra("threats", threats);
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            }
            case 17: RewardedAd.b((RewardedAd) first, (AdRequest) second); break;
            case 16: t_2.c((t_2) first, (NativeAd) second); break;
            case 15: t_2.d((t_2) first, (SliderAd) second); break;
            case 14: t_2.e((t_2) first, (List) second); break;
            case 13: t_2.b((n2_2) first, (t_2) second); break;
            case 12: InterstitialAd.a((InterstitialAd) first, (AdRequest) second); break;
            case 11: g_2.a((g_2) first, (AdRequest) second); break;
            case 10: d_2.d((d_2) first, (AdImpressionData) second); break;
            case 9: d_2.b((d_2) first, (AdRequestError) second); break;
            case 8: ShowOperationState.b((ShowOperationState) first, (String) second); break;
            case 7: ShowOperationState.a((ShowOperationState) first, (UnityAds.UnityAdsShowCompletionState) second); break;
            case 6: BiddingBaseManager.a((BiddingBaseManager) first, (String) second); break;
            case 5: y4_2.a((y4_2) first, (Context) second); break;
            case 4: w1_2.a((w1_2) first, (Context) second); break;
            case 3: s5_2.a((s5_2) first, (ProgressBar) second); break;
            case 2: i4_2.a((i4_2) first, (Context) second); break;
            case 1: g1_2.a((g1_2) first, (Context) second); break;
            case 0: e9_2.a((e9_2) first, (String) second); break;
        }
    }
}
