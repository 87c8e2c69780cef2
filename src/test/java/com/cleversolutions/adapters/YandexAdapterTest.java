/*
 * Checks the Yandex adapter under Robolectric in three ways. A rewarded ad started through a
 * one-network manager must load, show and reward. Network load errors must turn into the
 * mediation's error codes and messages. A banner asked for above 250 dp must be capped. The
 * ad-flow checks poll with OneNetwork.waitFor because loads and callbacks do not complete within
 * the calling statement.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cleversolutions.adapters.unity.BannerNetworkAd;
import com.cleversolutions.adapters.yandex.InterstitialAdapter;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdsManager;
import com.google.android.play.core.assetpacks.YandexAdHelper;
import com.yandex.mobile.ads.common.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YandexAdapterTest {

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        // The JSON holds the network's settings, here one unit under the "reward" key. The banner
        // test below passes an empty object.
        AdsManager manager = OneNetwork.start("Yandex", "{\"reward\":\"R-M-1\"}");
        Activity activity = OneNetwork.activity();
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, true)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showRewarded(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        // The first recorded event must be the show that names the network, ahead of the reward
        // and the close.
        assertEquals("shown Yandex", events.events.get(0));
        assertTrue(events.has("complete"));
    }

    @Test
    public void loadErrorsMapToMediationCodes() {
        // Each network error is paired with the mediation code and message the adapter is expected
        // to report. The expected message can differ from the network's own text, as in "no ads"
        // becoming "No Fill".
        assertEquals("3 No Fill", failure(new AdRequestError(4, "no ads")));
        assertEquals("2 No connection", failure(new AdRequestError(3, "offline")));
        assertEquals("6 Invalid unit", failure(new AdRequestError(2, "Invalid unit")));
        assertEquals("0 Internal", failure(new AdRequestError(1, "Internal")));
    }

    @Test
    public void bannerTallerThan250dpIsCapped() throws Exception {
        OneNetwork.start("Yandex", "{}");
        BannerNetworkAd agent = new BannerNetworkAd("R-M-2", 1);
        agent.adSize = new AdSize(320, 400, 0);
        agent.onPrepare();
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The expected height is 250 dp in pixels, rounded half up. At density 2.0 that is
        // (int)(500 + 0.5) = 500, and at 1.5 it is (int)(375 + 0.5) = 375.
        assertEquals((int) (250 * density + 0.5f), agent.getView().getLayoutParams().height);
    }

    /**
     * Reports one load error to a fresh interstitial agent and returns its last error code and its
     * message, joined by a space. It waits until the message is non-empty rather than reading it
     * the moment reportLoadError returns.
     */
    private static String failure(AdRequestError error) {
        InterstitialAdapter agent = new InterstitialAdapter("R-M-1");
        YandexAdHelper.reportLoadError(agent, error);
        assertTrue(OneNetwork.waitFor(() -> !agent.errorMessage.isEmpty()));
        return agent.getLastErrorCode() + " " + agent.errorMessage;
    }
}
