// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package banners;

import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;

/** Banner requests (Banners): a load goes through the ad loader, a banner is a blank view. */
public final class BannerRequests {
    private BannerRequests() {
    }

    public static void loadBanner(String placement, String markup, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.loadAd(placement, markup, config, callback);
    }

    public static VungleBanner getBanner(String placement, String markup, BannerAdConfig config, PlayAdCallback callback) {
        if (!Vungle.canPlayAd(placement, markup)) return null;
        return Vungle.newBanner(placement, config, callback);
    }
}
