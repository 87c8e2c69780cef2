/*
 * Holds the AdColony-specific values read from the remote settings and hands them to the SDK and
 * to bidders. prepareSettings fills in the app id only when it is empty and always overwrites the
 * publisher and SSP ids, which bidders can read back through the getters. initMain configures the
 * SDK with privacy consent and whatever app id getAppID holds, then reports the result
 * synchronously. initBidding builds one bidder per format that has a zone.
 */
package com.cleversolutions.adapters;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.cleversolutions.adapters.adcolony.AdColonyBidder;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.NetInfo;

import org.json.JSONException;

/**
 * AdColony network, bidding only. Settings: "AppID", "PublisherID", "SspID" and the bidding zones
 * named by getRemoteField.
 */
public final class AdColonyAdapter extends MediationAdapter {

    /**
     * Stays empty until prepareSettings runs; a missing key also leaves it empty, because
     * optString returns an empty string for absent keys.
     */
    private String appPublisherId = "";
    private String sspId = "";

    public AdColonyAdapter() {
        super("AdColony");
    }

    /** Consent is passed as the GDPR and COPPA privacy frameworks; configure answers at once. */
    @Override
    public void initMain() {
        AdColonyAppOptions options = new AdColonyAppOptions();
        Boolean gdpr = getPrivacySettings().getGdprConsent(getNet());
        if (gdpr != null) {
            // A known GDPR consent marks the framework as required and sends it as the string 1
            // for granted or 0 for denied; a null consent sends nothing.
            options.setPrivacyFrameworkRequired("GDPR", true).setPrivacyConsentString("GDPR", gdpr ? "1" : "0");
        }
        Boolean coppa = getPrivacySettings().getCoppaConsent(getNet());
        // For COPPA, the consent value itself becomes the required flag, and nothing is set when
        // it is null.
        if (coppa != null) options.setPrivacyFrameworkRequired("COPPA", coppa);
        boolean configured = AdColony.configure(getContextService().getContext(), options, getAppID());
        // configure returns false on failure, which is reported with a fixed message; success
        // reports an empty message.
        onInitialized(configured, configured ? "" : "Configure failed");
    }

    @Override
    public String getVersionAndVerify() {
        return "4.8.0";
    }

    public String getAppPublisherId() {
        return appPublisherId;
    }

    public String getSspId() {
        return sspId;
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        // An app id that is already set is kept, while the publisher and SSP ids are replaced on
        // every call.
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
        appPublisherId = info.getSettings().optString("PublisherID");
        sspId = info.getSettings().optString("SspID");
    }

    /** Bids only where the settings name a zone for the format. */
    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) throws JSONException {
        String field = getRemoteField(adType, adSize, true, true);
        String zoneId = field == null ? "" : info.getSettings().optString(field);
        // A missing field or empty zone gives no bidder. Only ad type 1 passes the requested size
        // on; every other type passes null.
        return zoneId.isEmpty() ? null : new AdColonyBidder(adType, info, zoneId, this, adType == 1 ? adSize : null);
    }
}
