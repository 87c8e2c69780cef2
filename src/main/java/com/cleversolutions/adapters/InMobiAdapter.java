/*
 * Starts the InMobi SDK and builds one bidder per format that has a placement. prepareSettings
 * fills in the account id only when none is set. initMain sends that id to InMobiSdk.init together
 * with a consent object, and the SDK's completion callback reports the outcome.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.inmobi.InMobiBidding;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.NetInfo;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InMobi network, bidding only. Settings: "AppID" (the account id) and the bidding placement ids
 * named by getRemoteField.
 */
public final class InMobiAdapter extends MediationAdapter implements SdkInitializationListener {

    public InMobiAdapter() {
        super("InMobi");
    }

    /** The GDPR consent goes to the SDK as its consent object. */
    @Override
    public void initMain() {
        JSONObject consent = new JSONObject();
        Boolean gdpr = getPrivacySettings().getGdprConsent(getNet());
        try {
            // With unknown consent the object stays empty; otherwise it carries the consent
            // boolean and a gdpr entry of 1.
            if (gdpr != null) consent.put("gdpr_consent_available", gdpr).put("gdpr", "1");
        } catch (JSONException ignored) {
            // Only a null key throws.
        }
        InMobiSdk.init(getContextService().requireApplication(), getAppID(), consent, this);
    }

    @Override
    public String getVersionAndVerify() {
        return InMobiSdk.getVersion();
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
    }

    /** Bids only where the settings name a numeric placement id for the format. */
    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) throws JSONException {
        String field = getRemoteField(adType, adSize, true, true);
        // optLong returns 0 for a missing or non-numeric value, so 0 also means no placement and
        // gives no bidder.
        long placementId = field == null ? 0L : info.getSettings().optLong(field);
        return placementId == 0L ? null : new InMobiBidding(adType, info, placementId);
    }

    @Override
    public void onInitializationComplete(Error error) {
        // A null error means success; on failure the error's message is reported, and a null
        // message becomes the text null through String.valueOf.
        onInitialized(error == null, error == null ? "" : String.valueOf(error.getMessage()));
    }
}
