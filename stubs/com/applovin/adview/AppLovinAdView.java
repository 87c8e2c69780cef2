// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** A blank banner view. */
public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    /**
     * Draws nothing in this stub, unlike the AppLovin SDK, which renders the ad in this view.
     */
    public void renderAd(AppLovinAd ad) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
