/*
 * Runs an AppLovin MAX bid, then identifies the mediated network that won. parseResponse creates a
 * banner, interstitial or rewarded agent by ad type and starts its load with this object as the
 * listener. When that agent loads, onUnitLoaded reads the MaxAd, finds the winning network's name
 * from the adapter class name or from the network name string, and prices the bid from revenue or
 * a fallback. It then picks the matching NetInfo from the candidates gathered by loadAdData and
 * sets a bid that expires five minutes later. The static helpers log the waterfall and turn
 * MaxError values into agent events.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.mediation.NetworkConfig;

import exception.FormatNotSupportedException;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class AppLovinBid extends com.cleversolutions.ads.bidding.BidRequestAgent {

    public final AppLovinAdapter adapter;
    public final String adUnitId;
    /**
     * Filled by loadAdData and matched by network name in onUnitLoaded.
     */
    public final ArrayList candidates = new ArrayList<>(8);
    /**
     * Serves as the display id; parseResponse resets it to AppLovin, and onUnitLoaded replaces it
     * with the resolved network.
     */
    public String networkName = "AppLovin";
    /** 1 when the bid comes from the loaded ad's revenue, 2 when it is estimated. */
    public int priceAccuracy;

    public AppLovinBid(int adType, NetInfo data, String adUnitId, AppLovinAdapter adapter) {
        super(adType, data);
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        this.adUnitId = adUnitId;
    }

    /**
     * Logs one line per network response, as name, error and credentials; a null waterfall logs
     * nothing.
     */
    public static void logWaterfall(MediationAgent agent, MaxAdWaterfallInfo waterfallInfo) {
        if (waterfallInfo == null) {
            return;
        }
        for (MaxNetworkResponseInfo maxNetworkResponseInfo : waterfallInfo.getNetworkResponses()) {
            agent.logMessage(maxNetworkResponseInfo.getMediatedNetwork().getName() + ' ' + maxNetworkResponseInfo.getError() + " with " + maxNetworkResponseInfo.getCredentials(), true);
        }
    }

    /**
     * Codes -1000 and -1001 give error 2 with MAX's message, 204 and a null error give 3 with No
     * Fill, and any other code gives 0 with MAX's message. The waterfall is logged before the
     * event is dispatched.
     */
    public static void reportMaxError(MediationAgent agent, MaxError error) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        String message;
        int adsError;
        if (error != null) {
            logWaterfall(agent, error.getWaterfall());
            if (error.getCode() == -1000 || error.getCode() == -1001) {
                message = error.getMessage();
                adsError = 2;
            } else if (error.getCode() != 204) {
                message = error.getMessage();
                adsError = 0;
            } else {
                message = "No Fill";
                adsError = 3;
            }
        } else {
            message = "No Fill";
            adsError = 3;
        }
        agent.dispatchEvent(message, adsError, -1.0F);
    }

    @Override
    public final MediationAgent createAgent() {
        // Throws when no agent has been set.
        MediationAgent result = this.agent;
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override
    public final boolean loadAdData(String path, NetInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Only data for the "max" path is kept, and returning true signals that it was taken.
        if (Intrinsics.areEqual(path, "max")) {
            this.candidates.add(data);
            return true;
        }
        return false;
    }

    @Override
    public final String getDisplayId() {
        return this.networkName;
    }

    @Override
    public final void parseResponse(com.cleversolutions.internal.bidding.BidRequestBuilder data) {
        this.networkName = "AppLovin";
        MediationAgent agent;
        // Ad type 1 gives a banner, 2 an interstitial and 4 a rewarded agent; any other type
        // throws FormatNotSupportedException before an agent is attached.
        switch (this.adType) {
            case 1:
                agent = new BannerAd(this);
                break;
            case 2:
                agent = new InterstitialAd(this);
                break;
            default:
                if (this.adType != 4) {
                    throw new FormatNotSupportedException(0);
                }
                agent = new RewardedAd(this);
        }

        attachAgentToManager(agent);
        agent.setLoadListener(this);
        agent.markLoadStart();
    }

    @Override
    public final boolean isReady() {
        // The bid counts as ready only when its own agent also exists and is ready.
        return super.isReady() && this.agent != null && this.agent.isReady();
    }

    public final void clearInternalProperty() {
        AppLovinAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "<this>");

        try {
            // Does nothing while AppLovinHelper has no property; any failure becomes a warning
            // through the adapter instead of being thrown.
            com.applovin.impl.sdk.c.b prop = AppLovinHelper.sdkProperty;
            if (prop != null) {
                com.applovin.impl.sdk.c.c_2 settings = adapter.getSdk().coreSdk.O();
                Intrinsics.checkNotNullExpressionValue(settings, "sdk.coreSdk.O()");
                settings.a(prop, -1);
            }
        } catch (Throwable e) {
            adapter.warning(e.toString());
        }
    }

    @Override
    public final void onUnitLoaded(MediationAgent agent) {
        Intrinsics.checkNotNullParameter(agent, "agent");
        // Loads reported by agents other than the current one are ignored.
        if (!Intrinsics.areEqual(this.agent, agent)) {
            return;
        }
        AdapterCallbacks callback = agent instanceof AdapterCallbacks ? (AdapterCallbacks) agent : null;
        MaxAd loadedAd = callback != null ? callback.getAd() : null;
        // Without a MaxAd there is no network or price to read, so the bid fails.
        if (loadedAd == null) {
            this.failBid("Loaded but ad info is null");
            return;
        }
        logWaterfall(agent, loadedAd.getWaterfall());

        String networkName = null;
        try {
            // The mediated network is taken from the adapter class name when it is available
            if (loadedAd instanceof com.applovin.impl.mediation.a.f_2) {
                String adapterClassName = ((com.applovin.impl.mediation.a.f_2) loadedAd).ab();
                if (adapterClassName != null) {
                    int startIndex = "com.applovin.mediation.adapters.".length();
                    int endIndex = adapterClassName.length() - "MediationAdapter".length();
                    networkName = adapterClassName.substring(startIndex, endIndex);
                    Intrinsics.checkNotNullExpressionValue(networkName, "this as java.lang.String…ing(startIndex, endIndex)");
                    String mapped;
                    // Only MyTarget, ByteDance and Google are renamed; other names pass through
                    // unchanged.
                    switch (networkName.hashCode()) {
                        case -730866051:
                            if (networkName.equals("MyTarget")) {
                                mapped = "myTarget";
                                networkName = mapped;
                            }
                            break;
                        case -72670357:
                            if (networkName.equals("ByteDance")) {
                                mapped = "Pangle";
                                networkName = mapped;
                            }
                            break;
                        case 2138589785:
                            if (networkName.equals("Google")) {
                                mapped = "AdMob";
                                networkName = mapped;
                            }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Only the first token of the MAX network name matters; for example "InMobi_Bid" splits to
        // "InMobi", which lowercases to "inmobi" and maps to "InMobi". Unknown tokens map to null.
        if (networkName == null) {
            String maxNetworkName = loadedAd.getNetworkName();
            Intrinsics.checkNotNullExpressionValue(maxNetworkName, "networkName");
            Iterator parts = StringsKt.splitToSequence(maxNetworkName, new String[]{"_", " "}, false, 0).iterator();
            if (!parts.hasNext()) {
                throw new NoSuchElementException("Sequence is empty.");
            }
            String firstPart = (String) parts.next();
            String key = firstPart.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            switch (key) {
                case "adcolony":
                    networkName = "AdColony";
                    break;
                case "applovin":
                    networkName = "AppLovin";
                    break;
                case "facebook":
                    networkName = "Facebook";
                    break;
                case "inmobi":
                    networkName = "InMobi";
                    break;
                case "meta":
                    networkName = "Facebook";
                    break;
                case "mintegral":
                    networkName = "Mintegral";
                    break;
                case "mytarget":
                    networkName = "myTarget";
                    break;
                case "pangle":
                    networkName = "Pangle";
                    break;
                case "liftoff":
                    networkName = "Vungle";
                    break;
                case "tapjoy":
                    networkName = "Tapjoy";
                    break;
                case "vungle":
                    networkName = "Vungle";
                    break;
                default:
                    networkName = null;
            }
        }

        // An unresolved name is logged and then treated as AppLovin itself.
        if (networkName == null) {
            agent.logError("Mismatch network name: " + loadedAd.getNetworkName());
            networkName = "AppLovin";
        }

        this.networkName = networkName;
        double price = loadedAd.getRevenue();
        // Revenue of zero or less, or NaN, counts as an unknown price.
        if (!(price > 0.0D)) {
            agent.logError("Loaded with unknown price from " + this.networkName);
            this.priceAccuracy = 2;
            if (Intrinsics.areEqual(this.networkName, "Facebook")) {
                price = AppLovinAdapter.getDefaultPrice(this.adType, "Facebook");
            } else {
                // With no earlier price, a floor of 0.001 is used.
                price = this.lastPrice > 0.0D ? this.lastPrice : 1.0E-3D;
            }
        } else {
            this.priceAccuracy = 1;
            // Revenue is per impression, and the bid is per thousand, so a revenue of 0.002
            // becomes a bid of 2.0.
            price *= 1000.0;
        }
        NetInfo winnerData = null;
        // The first candidate whose network equals the resolved name wins; with no match,
        // setNetInfo receives null.
        for (Object candidate : this.candidates) {
            if (Intrinsics.areEqual(((NetworkConfig) candidate).getNetwork(), this.networkName)) {
                winnerData = (NetInfo) candidate;
                break;
            }
        }
        callback.setNetInfo(winnerData);

        this.bidResponse = new Bid(price);
        // The bid stays valid for 300000 ms, which is five minutes after loading.
        this.expiresAt = System.currentTimeMillis() + 300000L;
        // The base class is called last, after the price, expiry and network are all set.
        super.onUnitLoaded(agent);
    }

}
