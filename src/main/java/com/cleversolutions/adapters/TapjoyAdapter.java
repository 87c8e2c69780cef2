/*
 * Connects to Tapjoy and serves its interstitial and rewarded placements. prepareSettings fills in
 * the SDK key only when none is set, initMain connects with it and an empty option table, and the
 * two connect callbacks report the outcome.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.tapjoy.TapjoyPlacementAd;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.json.JSONException;

/**
 * Tapjoy network. Settings: "AppID" (the SDK key) and the placements "inter" and "reward".
 */
public final class TapjoyAdapter extends MediationAdapter implements TJConnectListener {

    public TapjoyAdapter() {
        super("Tapjoy");
    }

    @Override
    public void initMain() {
        Tapjoy.connect(getContextService().requireApplication(), getAppID(), new Hashtable<String, Object>(), this);
    }

    @Override
    public String getVersionAndVerify() {
        return Tapjoy.getVersion();
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        // Both formats use the same placement class and differ only in the placement name read
        // from the settings.
        return new TapjoyPlacementAd(info.getSettings().optString("inter"));
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        return new TapjoyPlacementAd(info.getSettings().optString("reward"));
    }

    @Override
    public void onConnectSuccess() {
        onInitialized(true, "");
    }

    @Override
    public void onConnectFailure() {
        // The callback carries no reason, so failure is always reported with a fixed message.
        onInitialized(false, "Connect failed");
    }
}
