/*
 * Starts the Mintegral SDK and builds bidders from the remote settings. prepareSettings stores the
 * app id, filling it in only when empty, and the app key; initMain turns both into the SDK's
 * configuration map and starts it, and the success and failure callbacks report the outcome.
 * initBidding pairs a unit id with its placement id for each format and adds a banner size when
 * there is one.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.mintegral.MintegralBidder;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.NetInfo;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import org.json.JSONException;

/**
 * Mintegral network, bidding only. Settings: "AppID", "AppKey", and for each bidding field named
 * by getRemoteField the unit id, with its placement id under the same field plus "_pl".
 */
public final class MintegralAdapter extends MediationAdapter implements SDKInitStatusListener {

    /**
     * Stays empty until prepareSettings runs, and is replaced on every call, unlike the app id.
     */
    private String appKey = "";

    public MintegralAdapter() {
        super("Mintegral");
    }

    @Override
    public void initMain() {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(getAppID(), appKey), getContextService().requireApplication(), this);
    }

    @Override
    public String getVersionAndVerify() {
        return "MAL_16.4.41";
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
        appKey = info.getSettings().optString("AppKey");
    }

    /** Banners bid with their size in dp; a banner without a size bids for a native ad. */
    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) throws JSONException {
        String field = getRemoteField(adType, adSize, true, true);
        String unitId = field == null ? "" : info.getSettings().optString(field);
        // A missing field or empty unit id means no bidder, and the placement lookup is skipped.
        if (unitId.isEmpty()) return null;
        // The placement key is the unit key with the suffix added, so a field f is read as f_pl; a
        // missing placement is passed as empty.
        MBridgeIds ids = new MBridgeIds(info.getSettings().optString(field + "_pl"), unitId);
        // Only ad type 1 with a known size gets a custom BannerSize from the size's width and
        // height; every other case passes null.
        BannerSize size = adType == 1 && adSize != null
                ? new BannerSize(BannerSize.DEV_SET_TYPE, adSize.width, adSize.height) : null;
        return new MintegralBidder(adType, info, ids, size);
    }

    @Override
    public void onInitSuccess() {
        onInitialized(true, "");
    }

    @Override
    public void onInitFail(String error) {
        onInitialized(false, error);
    }
}
