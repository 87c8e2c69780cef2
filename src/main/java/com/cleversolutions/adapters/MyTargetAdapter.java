/*
 * Serves myTarget through both waterfall agents and bidders. The SDK is not started, so initMain
 * reports success at once. prepareSettings stores the app id when empty and the numeric SSP id,
 * which is readable through getSspId. Waterfall formats read integer slot ids from fixed keys, and
 * initBidding reads one from the field that getRemoteField names.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.mytarget.MyTargetBannerAd;
import com.cleversolutions.adapters.mytarget.MyTargetBidder;
import com.cleversolutions.adapters.mytarget.MyTargetFullscreenAd;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;

import org.json.JSONException;

/**
 * myTarget network. Settings: "AppID", "SspID", the waterfall slots "banner", "inter" and
 * "reward", and the bidding slots named by getRemoteField.
 */
public final class MyTargetAdapter extends MediationAdapter {

    /**
     * Zero until prepareSettings runs, and also when the setting is missing or not a number, since
     * optInt falls back to 0.
     */
    private int sspId;

    public MyTargetAdapter() {
        super("myTarget");
    }

    /** The SDK needs no start. */
    @Override
    public void initMain() {
        onInitialized(true, "");
    }

    @Override
    public String getVersionAndVerify() {
        return "5.16.5";
    }

    public int getSspId() {
        return sspId;
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
        sspId = info.getSettings().optInt("SspID");
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        // Slot ids are read as ints, so a missing key gives slot 0; the second argument is always
        // null.
        return new MyTargetBannerAd(info.getSettings().optInt("banner"), null);
    }

    @Override
    public MediationAgent initInterstitial(NetInfo info) throws JSONException {
        // The trailing argument is 0 here and 1 in initRewarded, the only difference between the
        // two formats.
        return new MyTargetFullscreenAd(info.getSettings().optInt("inter"), null, 0);
    }

    @Override
    public MediationAgent initRewarded(NetInfo info) throws JSONException {
        return new MyTargetFullscreenAd(info.getSettings().optInt("reward"), null, 1);
    }

    /** Bids only where the settings name a bidding slot for the format. */
    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) throws JSONException {
        String field = getRemoteField(adType, adSize, true, true);
        int slotId = field == null ? 0 : info.getSettings().optInt(field);
        // Slot 0 stands for no slot, so a missing or zero field gives no bidder; the bidder also
        // gets the requested size and this adapter.
        return slotId == 0 ? null : new MyTargetBidder(adType, info, slotId, adSize, this);
    }
}
