/*
 * Starts the ironSource SDK and supplies banner and bidding agents. initMain registers lifecycle
 * callbacks on the application, passes the current activity to the SDK if there is one, and then
 * starts it with the app id that prepareSettings filled in. Banners come from a demand-only
 * instance named in the settings, while initBidding gives every format a bid agent with no
 * settings check.
 */
package com.cleversolutions.adapters;

import com.cleversolutions.adapters.ironsource.IronSourceBannerAgent;
import com.cleversolutions.adapters.ironsource.IronSourceBidAgent;
import com.cleversolutions.adapters.ironsource.IronSourceLifecycleCallbacks;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import org.json.JSONException;

/**
 * ironSource network. Settings: "AppID" (the app key) and the demand-only banner instance
 * "banner". Each format also bids through LevelPlay, which prices the ad it loads.
 */
public final class IronSourceAdapter extends MediationAdapter implements InitializationListener {

    public IronSourceAdapter() {
        super("IronSource");
    }

    /** App pauses and resumes are passed on to the SDK from here on. */
    @Override
    public void initMain() {
        getContextService().requireApplication().registerActivityLifecycleCallbacks(new IronSourceLifecycleCallbacks());
        android.app.Activity activity = getContextService().getCurrentActivity();
        // With no current activity the update is skipped, and init proceeds with only the
        // application.
        if (activity != null) ContextProvider.getInstance().updateActivity(activity);
        IronSource.init(getContextService().requireApplication(), getAppID(), this);
    }

    @Override
    public String getVersionAndVerify() {
        // The version is asked from the SDK at run time instead of being a fixed string.
        return com.ironsource.mediationsdk.utils.IronSourceUtils.getSDKVersion();
    }

    @Override
    public void prepareSettings(NetInfo info) throws JSONException {
        if (getAppID().isEmpty()) setAppID(info.getSettings().optString("AppID"));
    }

    @Override
    public ViewAgent initBanner(NetInfo info, AdSize size) throws JSONException {
        return new IronSourceBannerAgent(info.getSettings().optString("banner"));
    }

    @Override
    public BidRequestAgent initBidding(int adType, NetInfo info, AdSize adSize) {
        // Unlike the bidding-only adapters, no settings field is checked, so this never returns
        // null.
        return new IronSourceBidAgent(adType, info);
    }

    @Override
    public void onInitializationComplete() {
        // Only this success callback is implemented here, so this adapter never reports a failed
        // start.
        onInitialized(true, "");
    }
}
