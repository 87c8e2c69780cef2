// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    /** A dialog that shows the ad on a plain screen and reports displayed, then hidden. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener displayListener;

            // The click listener is dropped in this stub, so no click is ever reported, unlike the
            // AppLovin SDK.
            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                displayListener = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                AppLovinAdDisplayListener listener = displayListener;
                AppLovinSdk.showPlainScreen(context,
                        () -> { if (listener != null) listener.adDisplayed(ad); },
                        () -> { if (listener != null) listener.adHidden(ad); });
            }
        };
    }
}
