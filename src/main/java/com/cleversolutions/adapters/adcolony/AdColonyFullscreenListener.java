/*
 * Routes AdColony fullscreen callbacks to one AdColonyFullscreenAd. Close, click, open and expiry
 * act only when they concern the ad the agent currently holds. A fill is matched by zone and, for
 * rewarded agents, must come from a zone with its i flag set before it is stored and announced as
 * loaded. A no-fill for the agent's zone becomes an error event.
 */
package com.cleversolutions.adapters.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.adcolony.sdk.s_2;
import com.cleversolutions.ads.mediation.MediationAgent;

import core.SdkState;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class AdColonyFullscreenListener extends AdColonyInterstitialListener {

    public final AdColonyFullscreenAd agent;

    public AdColonyFullscreenListener(AdColonyFullscreenAd agent) {
        this.agent = agent;
    }

    @Override
    public final void onClosed(AdColonyInterstitial ad) {
        AdColonyFullscreenAd agent = this.agent;
        // Intrinsics.areEqual is a null-safe equals, so a callback for any other ad, or any
        // callback before a fill is stored, is ignored.
        if (Intrinsics.areEqual(agent.adObject, ad)) {
            agent.scheduleClose();
        }
    }

    @Override
    public final void onClicked(AdColonyInterstitial ad) {
        AdColonyFullscreenAd agent = this.agent;
        if (Intrinsics.areEqual(agent.adObject, ad)) {
            agent.onAdClicked();
        }
    }

    @Override
    public final void onOpened(AdColonyInterstitial ad) {
        AdColonyFullscreenAd agent = this.agent;
        if (Intrinsics.areEqual(agent.adObject, ad)) {
            agent.onAdShown();
        }
    }

    @Override
    public final void onExpiring(AdColonyInterstitial ad) {
        AdColonyFullscreenAd agent = this.agent;
        if (Intrinsics.areEqual(agent.adObject, ad)) {
            // Expiry is reported as event code 1001 while the ad is still held.
            agent.dispatchEvent("Content expiring", 1001, 0.0F);
        }
    }

    @Override
    public final void onRequestFilled(AdColonyInterstitial ad) {
        AdColonyFullscreenAd agent = this.agent;
        AdColonyZone zone = null;
        // Fills whose zone differs from the agent's zone are dropped without any event.
        if (Intrinsics.areEqual(agent.zone, ad != null ? ad.i : null)) {
            if (agent.rewarded) {
                ExecutorService executor = AdColony.a;
                // Look up the zone, registering it when it is not known yet
                if (!SdkState.configured) {
                    s_2.f(0, 1,
                            ((StringBuilder) s_2.d(0, "Ignoring call to AdColony.getZone() as AdColony has not yet been ",
                            "configured.").d).toString(), false);
                } else {
                    HashMap zones = SdkState.getController().zones;
                    String zoneId = agent.zone;
                    // An unknown zone id gets a new AdColonyZone registered in the controller's
                    // map, so later lookups reuse it.
                    if (zones.containsKey(zoneId)) {
                        zone = (AdColonyZone) zones.get(zoneId);
                    } else {
                        zone = new AdColonyZone(zoneId);
                        SdkState.getController().zones.put(zoneId, zone);
                    }
                }
                // A rewarded fill from a zone whose i flag is false fails with code 6 and is not
                // stored.
                if (zone != null && !zone.i) {
                    agent.dispatchEvent(
                        "Zone used for rewarded video have no reward option",
                        6, -1f);
                    return;
                }
            }
            agent.adObject = ad;
            agent.onAdLoaded();
        }
    }

    @Override
    public final void onLeftApplication(AdColonyInterstitial ad) { }

    @Override
    public final void onRequestNotFilled(AdColonyZone zone) {
        AdColonyFullscreenAd agent = this.agent;
        String agentZone = agent.zone;
        // The zone id reads as empty while the SDK is not active
        String zoneId = zone.a;
        if (!SdkState.isActive() || SdkState.getController().disabled || SdkState.getController().paused) {
            AdColonyZone.b();
            zoneId = "";
        }
        if (Intrinsics.areEqual(agentZone, zoneId)) {
            int code;
            String message;
            // Codes mirror the banner listener with the format test inverted: here d equal to 1
            // gives code 6.
            if (zone.d == 1) {
                code = 6;
                message = "Ad Zone have invalid format";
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
