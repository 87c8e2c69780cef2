package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.ImpressionCallback;
import com.cleversolutions.internal.services.AdsRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        int depth = AdsRegistry.impressionDepth;

        Heard heard = new Heard(false);
        manager.showRewarded(OneNetwork.activity(), heard);
        assertTrue(OneNetwork.waitFor(() -> heard.events.contains("closed")));
        assertTrue(heard.events.toString(), heard.events.contains("paid AdMob"));
        assertEquals(depth + 1, AdsRegistry.impressionDepth);
    }

    @Test
    public void tapOnTheShownAdIsAClick() throws Exception {
        AdsManager manager = OneNetwork.start("AdMob", "{\"inter\":\"admob-interstitial\"}");
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, false)));

        Heard heard = new Heard(true);
        manager.showInterstitial(OneNetwork.activity(), heard);
        assertTrue(OneNetwork.waitFor(() -> heard.events.contains("closed")));
        assertTrue(heard.events.toString(), heard.events.contains("clicked"));
    }

    /** Records what a shown ad reports, paid impressions included; taps the ad's screen if asked. */
    private static final class Heard implements ImpressionCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        private final boolean tap;

        Heard(boolean tap) {
            this.tap = tap;
        }

        @Override
        public void onShown(AdData ad) {
            events.add("shown " + ad.getSource());
            if (tap) {
                ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
                content.getChildAt(0).performClick();
            }
        }

        @Override
        public void onAdRevenuePaid(AdData ad) {
            events.add("paid " + ad.getSource());
        }

        @Override
        public void onShowFailed(String message) {
            events.add("failed " + message);
        }

        @Override
        public void onClicked() {
            events.add("clicked");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onClosed() {
            events.add("closed");
        }
    }
}
