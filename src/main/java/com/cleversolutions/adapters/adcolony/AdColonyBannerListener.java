/*
 * Relays AdColony banner view callbacks to one NativeAdAdapter. Clicks pass straight through. A
 * fill for the agent's zone becomes either a loaded ad or an "Ad blocked by OS" failure. A no-fill
 * for that zone becomes an error event whose code depends on the zone's state.
 */
package com.cleversolutions.adapters.adcolony;

import android.view.View;

import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.cleversolutions.ads.mediation.MediationAgent;

import core.SdkState;
import kotlin.jvm.internal.Intrinsics;

public final class AdColonyBannerListener extends AdColonyAdViewListener {

    public final NativeAdAdapter agent;

    public AdColonyBannerListener(NativeAdAdapter agent) {
        this.agent = agent;
    }

    @Override
    public final void onClicked(AdColonyAdView ad) {
        agent.onAdClicked();
    }

    @Override
    public final void onRequestFilled(AdColonyAdView ad) {
        NativeAdAdapter agent = this.agent;
        // Callbacks for other zones are ignored, and only a fill whose zone id equals the agent's
        // ad unit is handled.
        if (Intrinsics.areEqual(agent.getAdUnit(), ad.getZoneId())) {
            // The view is forced visible and then read back; if it is still not visible, the ad
            // goes to postResult and a failure is reported instead of storing it as loaded.
            ad.setVisibility(View.VISIBLE);
            if (ad.getVisibility() != View.VISIBLE) {
                agent.postResult(ad);
                agent.dispatchEvent("Ad blocked by OS", 0, 360.0F);
            } else {
                agent.setAdObject(ad);
                agent.onAdLoaded();
            }
        }
    }

    @Override
    public final void onRequestNotFilled(AdColonyZone zone) {
        NativeAdAdapter agent = this.agent;
        String agentZone = (String) agent.getAdUnit();
        // The zone id reads as empty while the SDK is not active
        String zoneId = zone.a;
        if (!SdkState.isActive() || SdkState.getController().disabled || SdkState.getController().paused) {
            AdColonyZone.b();
            zoneId = "";
        }
        if (Intrinsics.areEqual(agentZone, zoneId)) {
            int code;
            String message;
            // Zone state picks the code: d other than 1 gives 6, otherwise c() returning true
            // gives 3 (No Fill), and anything else gives 0.
            if (zone.d != 1) {
                code = 6;
                message = "Ad Zone have not Banner format";
            } else if (zone.c()) {
                code = 3;
                message = "No Fill";
            } else {
                code = 0;
                message = "Ad Zone invalid";
            }
            agent.dispatchEvent(message, code, -1f);
        }
    }
}
