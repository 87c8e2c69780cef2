/*
 * Adapts InMobiInterstitial to MediationAgent. The interstitial is created lazily, with the
 * listener and extras, by whichever of onPrepare or preload runs first. onPrepare then loads it
 * through the preload manager when bidding is set, or directly otherwise. startLoad only signals
 * that loading has begun. Showing is guarded both in performShow and in isReady, which require a
 * non-null interstitial.
 */
package com.cleversolutions.adapters.inmobi;

import android.app.Activity;
import android.content.Context;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

public final class InMobiInterstitialAgent extends MediationAgent implements InMobiPreloadable {

   public final long placementId;
   public final InMobiInterstitialListener listener;
   public InMobiInterstitial interstitial;
   public String creativeId;

   public InMobiInterstitialAgent(long placementId, InMobiBidding bidding) {
       this.placementId = placementId;
       this.listener = new InMobiInterstitialListener(this, bidding);
   }

   @Override
   public boolean isOfflineShowAllowed() {
      return false;
   }

   @Override
   public void onPrepare() {
       InMobiInterstitial interstitial = this.interstitial;
       // An interstitial already built by preload is kept so that its preloaded response can be
       // loaded.
       if (interstitial == null) {
           interstitial = new InMobiInterstitial(getActivity(), placementId, listener);
           interstitial.setExtras(InMobiHelper.createExtras(this));
           this.interstitial = interstitial;
       }
       if (listener.bidding != null) {
           interstitial.getPreloadManager().load();
       } else {
           interstitial.load();
       }
   }

   @Override
   public void startLoad() {
      // The request itself is made in onPrepare; this method only calls notifyLoading.
      notifyLoading();
   }

   @Override
   public void performShow() {
       InMobiInterstitial interstitial = this.interstitial;
       // Showing requires both an existing interstitial and the SDK's isReady; otherwise the
       // failure is reported with the message "Ad not ready".
       boolean isReady = interstitial != null && interstitial.isReady();
      if (isReady) {
         interstitial.show();
      } else {
         reportError("Ad not ready");
      }
   }

   @Override
   public String getExtraInfo() {
       return creativeId;
   }

    @Override
    public void preload(Context context, InMobiBidding bidding) {
        InMobiInterstitial interstitial = this.interstitial;
        if (interstitial == null) {
            // A context that is an Activity is used directly; any other context falls back to
            // getActivity().
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null) activity = getActivity();
            interstitial = new InMobiInterstitial(activity, placementId, listener);
            interstitial.setExtras(InMobiHelper.createExtras(this));
            this.interstitial = interstitial;
        }
        interstitial.getPreloadManager().preload();
    }

    @Override
    public String getVersionName() {
        String version = InMobiSdk.getVersion();
        return version;
    }

    @Override
    public boolean isReady() {
        // After dispose clears the interstitial, this returns false even if the base state is
        // ready.
        return super.isReady() && interstitial != null;
    }

    @Override
    public void dispose() {
        super.dispose();
        // dispose only drops the reference.
        interstitial = null;
    }

}
