// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package com.adcolony.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A loaded full-screen ad. Obfuscated members as the code calls them: i the zone id, b() expired,
 * e() show, a() destroy.
 */
public class AdColonyInterstitial {
    public final String i;
    private final AdColonyInterstitialListener listener;
    private final Context context;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener, Context context) {
        this.i = zoneId;
        this.listener = listener;
        this.context = context;
    }

    public boolean b() {
        return false;
    }

    /** Shows a plain screen: opened, the reward, then closed. False without an activity. */
    public boolean e() {
        if (!(context instanceof Activity)) return false;
        Dialog screen = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        screen.setContentView(new View(context));
        screen.setOnDismissListener(d -> listener.onClosed(this));
        screen.show();
        listener.onOpened(this);
        AdColonyRewardListener reward = AdColony.rewardListener;
        if (reward != null) reward.onReward(new v_2(i));
        new Handler(Looper.getMainLooper()).post(screen::dismiss);
        return true;
    }

    public void a() {
    }
}
