/*
 * Builds an empty AdRequest and passes it to QueryInfo.generate with a SignalQueryCallback for the
 * placement, which wraps the task group, the stored source and the listener. The generated signals
 * reach the listener through that callback. Requests that carry no placement id are not served and
 * are reported as unsupported.
 */
package app.ads2;

import android.content.Context;

import com.adcolony.sdk.f0_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import listeners.SignalListener;
import query.SignalQueryCallback;
import signals.SignalCollector;
import store.SignalStore;
import tasks.TaskGroup;

/**
 * Retrieves query-info signals for ad placements through the Google Mobile Ads SDK.
 */
public final class SignalProvider extends SignalCollector {

  /** Passed on to the callbacks that receive the generated signals. */
  public final SignalStore source;

  public SignalProvider(SignalStore source) {
    super(0);
    this.source = source;
  }

  @Override
  public final void requestDownload(
      Context context,
      String placementId,
      boolean forAppOpen,
      TaskGroup taskGroup,
      SignalListener callback) {
    AdRequest request = new AdRequest.Builder().build();
    // The forAppOpen flag picks the ad format: true asks for interstitial signals, false for
    // rewarded ones.
    QueryInfo.generate(
        context,
        forAppOpen ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
        request,
        new SignalQueryCallback(
            placementId,
            new f0_2(taskGroup, source, callback, 18),
            2));
  }

  @Override
  public final void requestSync(
      Context context, boolean forAppOpen, TaskGroup taskGroup, SignalListener callback) {
    // No query is generated on this path; the task group and listener only receive the unsupported
    // report.
    reportUnsupported(
        "GMA v2000 - SCAR signal retrieval without a placementId not relevant",
        taskGroup,
        callback);
  }
}
