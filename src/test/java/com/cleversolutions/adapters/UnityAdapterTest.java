/*
 * Runs Unity Ads through a one-network manager, showing a rewarded ad to completion. It also
 * checks banner load failures. NO_FILL becomes code 3 with "No Fill" whatever its text. Other
 * codes give 0 and keep the SDK's message.
 */
package com.cleversolutions.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cleversolutions.adapters.unity.BannerNetworkAd;
import com.cleversolutions.ads.AdsManager;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnityAdapterTest {

    @Test
    public void rewardedLoadsShowsAndCompletes() throws Exception {
        AdsManager manager = OneNetwork.start("Unity", "{\"AppID\":\"game\",\"reward\":\"Rewarded_Android\"}");
        Activity activity = OneNetwork.activity();
        assertTrue(OneNetwork.waitFor(() -> OneNetwork.networkReady(manager, true)));

        OneNetwork.Events events = new OneNetwork.Events();
        manager.showRewarded(activity, events);
        assertTrue(OneNetwork.waitFor(() -> events.has("closed")));
        assertEquals("shown Unity", events.events.get(0));
        // Only the presence of complete is checked, not its place in the list.
        assertTrue(events.has("complete"));
    }

    @Test
    public void bannerNoFillIsMappedAndOtherErrorsKeepTheirMessage() {
        assertEquals("3 No Fill", failure(new BannerErrorInfo("none", BannerErrorCode.NO_FILL)));
        assertEquals("0 WebView crashed", failure(new BannerErrorInfo("WebView crashed", BannerErrorCode.WEBVIEW_ERROR)));
    }

    private static String failure(BannerErrorInfo error) {
        BannerNetworkAd agent = new BannerNetworkAd("Banner_Android", 0);
        // The banner view argument is null; only the error info is mapped.
        agent.onBannerFailedToLoad(null, error);
        assertTrue(OneNetwork.waitFor(() -> !agent.errorMessage.isEmpty()));
        // Example: NO_FILL with message "none" returns "3 No Fill", so the SDK text is replaced.
        return agent.getLastErrorCode() + " " + agent.errorMessage;
    }
}
