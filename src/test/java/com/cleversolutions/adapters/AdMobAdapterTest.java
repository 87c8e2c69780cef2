/*
 * Drives AdMob in test ad mode through a manager that OneNetwork starts. It checks two things a
 * shown ad must report: a paid impression for a rewarded ad, and a click when its screen is
 * tapped. Each test waits until AdMob itself holds the ad, then shows it with a Heard callback. It
 * waits for the close before checking what was heard and, for the rewarded case, the registry's
 * impression count.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.ImpressionCallback;
import com.cleversolutions.internal.services.AdsRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMobAdapterTest {

    @Test
    public void shownRewardedReportsItsPaidImpression() throws Exception {
        AdsManager manager = OneNetwork.start("AdMob", "{\"reward\":\"admob-rewarded\"}");
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, true)));
        // The shared registry's depth is read just before the show, so the later check asks for
        // exactly one more impression, however many earlier tests added.
        int depth = AdsRegistry.impressionDepth;

        Heard heard = new Heard(false);
        manager.showRewarded(OneNetwork.activity(), heard);
        assertTrue(OneNetwork.waitFor(() -> heard.has("closed")));
        // The recorded events are the failure message, so a missing paid impression prints what
        // was heard instead.
        assertTrue(heard.events.toString(), heard.has("paid AdMob"));
        assertEquals(depth + 1, AdsRegistry.impressionDepth);
    }

    @Test
    public void tapOnTheShownAdIsAClick() throws Exception {
        AdsManager manager = OneNetwork.start("AdMob", "{\"inter\":\"admob-interstitial\"}");
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, false)));

        Heard heard = new Heard(true);
        manager.showInterstitial(OneNetwork.activity(), heard);
        assertTrue(OneNetwork.waitFor(() -> heard.has("closed")));
        assertTrue(heard.events.toString(), heard.has("clicked"));
    }

    /** Also records paid impressions; taps the ad's screen when it shows if asked. */
    private static final class Heard extends OneNetwork.Events implements ImpressionCallback {
        /**
         * When true, onShown clicks the first child of the latest dialog's content view, so the
         * tap lands while the ad is on screen.
         */
        private final boolean tap;

        Heard(boolean tap) {
            this.tap = tap;
        }

        @Override
        public synchronized void onShown(AdData ad) {
            // The parent records "shown" before the tap, so the list reads shown before clicked.
            super.onShown(ad);
            if (tap) {
                // The tap assumes the ad's screen is the most recent dialog Robolectric has seen.
                ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
                content.getChildAt(0).performClick();
            }
        }

        @Override
        public synchronized void onAdRevenuePaid(AdData ad) {
            // Records the ad's source, so "paid AdMob" proves the revenue report came from the
            // AdMob ad.
            events.add("paid " + ad.getSource());
        }
    }
}
