/*
 * Runs one bidder in one of two modes fixed by the constructor, and every overridden method
 * branches on kind. Kind 0 collects IronSource instance entries through loadAdData, then
 * parseResponse starts a single agent without any HTTP request; when that agent finishes loading,
 * onUnitLoaded turns its ad info into a network name and price, builds the bid and hands the
 * matching entry back to the agent. Kind 1 builds a JSON bid request around a bid token, posts it
 * with sendBidRequest, and on the reply lets parseBidResponse run before the base handling;
 * createAgent then wraps the returned markup in a banner or interstitial ad. dataOrAdapter holds
 * the entry list or the adapter, matching kind.
 */
package com.cleversolutions.adapters.ironsource;

import kotlin.jvm.internal.Intrinsics;

import android.util.DisplayMetrics;

import com.cleversolutions.adapters.VungleAdapter;
import com.cleversolutions.adapters.vungle.VungleBannerAd;
import com.cleversolutions.adapters.vungle.VungleInterstitialAd;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.mediation.NetworkConfig;
import com.cleversolutions.internal.services.AdsRegistry;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import kotlin.text.StringsKt;
import exception.FormatNotSupportedException;

public final class IronSourceBidAgent extends BidRequestAgent {
    // 0: IronSource instances, 1: Vungle bidding
    public final int kind;
    /**
     * For kind 0 this changes each round: parseResponse resets it to IronSource and onUnitLoaded
     * replaces it with the resolved network. For kind 1 it stays as given to the constructor.
     */
    public String networkName;
    // List of instance data for kind 0, VungleAdapter for kind 1
    public final Object dataOrAdapter;
    /** Kind 0: 1 when the bid comes from the loaded ad's revenue, 2 when it is estimated. */
    public int priceAccuracy;

    /**
     * Kind 0 constructor: the entry list starts empty with room for 8 and is filled later by
     * loadAdData.
     */
    public IronSourceBidAgent(int adType, NetInfo netInfo) {
        super(adType, netInfo);
        Intrinsics.checkNotNullParameter(netInfo, "data");
        this.kind = 0;
        this.networkName = "IronSource";
        this.dataOrAdapter = new ArrayList<>(8);
    }

    /**
     * Kind 1 constructor: networkName is used for the bid token lookup, the tagid field and the
     * created ad, while getNetworkName reports the placement id instead.
     */
    public IronSourceBidAgent(int adType, NetInfo netInfo, String networkName, VungleAdapter vungleAdapter) {
        super(adType, netInfo);
        Intrinsics.checkNotNullParameter(netInfo, "data");
        Intrinsics.checkNotNullParameter(vungleAdapter, "adapter");
        this.kind = 1;
        this.networkName = networkName;
        this.dataOrAdapter = vungleAdapter;
    }

    @Override
    public final String getNetworkName() {
        // Kind 0 reports the name resolved by the last load, IronSource until then; kind 1 reports
        // the placement id.
        switch (this.kind) {
            case 0:
                return this.networkName;
            default:
                return getPlacementId();
        }
    }

    @Override
    public final boolean loadAdData(String format, NetInfo netInfo) {
        // Kind 0 keeps only entries whose format is exactly "is", appended in call order with
        // duplicates kept; onUnitLoaded later takes the first one whose network matches. Kind 1
        // accepts no entries.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(netInfo, "data");
                if (!Intrinsics.areEqual(format, "is")) {
                    return false;
                }
                ((ArrayList) this.dataOrAdapter).add(netInfo);
                return true;
            default:
                Intrinsics.checkNotNullParameter(netInfo, "data");
                return false;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Kind 1 hands the response to parseBidResponse before the base handling. Kind 0 uses only
        // the base handling.
        switch (this.kind) {
            case 1:
                parseBidResponse(response);
                super.onResponse(response);
                return;
            default:
                super.onResponse(response);
                return;
        }
    }

    @Override
    public final void parseResponse(BidRequestBuilder bidRequestBuilder) throws JSONException {
        String error;
        JSONStringer body;
        switch (this.kind) {
            case 0: {
                // Reset so that a name resolved by an earlier load does not carry into this round
                // before onUnitLoaded sets it again.
                this.networkName = "IronSource";
                MediationAgent newAgent;
                // adType 1 gets a banner agent, 2 and 4 get fullscreen agents built with 0 and 1,
                // and any other type throws before anything is attached.
                int adType = this.adType;
                if (adType == 1) {
                    newAgent = new BannerAgent();
                } else if (adType == 2) {
                    newAgent = new ManualFullscreenAgent(0);
                } else if (adType == 4) {
                    newAgent = new ManualFullscreenAgent(1);
                } else {
                    throw new FormatNotSupportedException(0);
                }
                // The agent is attached and given this object as its load listener before
                // markLoadStart, so its result reaches onUnitLoaded, which turns it into the bid.
                attachAgentToManager(newAgent);
                newAgent.setLoadListener(this);
                newAgent.markLoadStart();
                return;
            }
            default:
                // Kind 1 fails the bid at once with code 2 when there is no connection, without
                // asking for a token.
                if (!AdsRegistry.connectivityProvider.isConnected()) {
                    onBidFailed(2, -1L, "Not connection");
                    return;
                }
                String bidToken = Vungle.getAvailableBidTokens(bidRequestBuilder.context, this.networkName, 0);
                // A null or empty token fails with "Bid token is empty"; a token of 1 to 9
                // characters fails with "Bid token is invalid". Both reach failBid below. For
                // example, a 5-character token is rejected and a 10-character one is sent.
                if (!(bidToken == null || bidToken.length() == 0)) {
                    if (bidToken.length() < 10) {
                        error = "Bid token is invalid";
                    } else {
                        // A fresh random id per request serves as both the request id and the id
                        // of the single impression.
                        String uuid = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                        this.auctionId = uuid;
                        // Each JSONStringer call returns the same stringer, so the local names
                        // only mark nesting. Every object() or array() must be closed by
                        // endObject() or endArray() in reverse order, or the stringer throws
                        // JSONException.
                        body = new JSONStringer();
                        JSONStringer root = body.object();
                        Intrinsics.checkNotNullExpressionValue(root, "`object`()");
                        root.key("id").value(this.auctionId);
                        // The imp array holds exactly one impression object.
                        JSONStringer imp = root.key("imp");
                        Intrinsics.checkNotNullExpressionValue(imp, "key(\"imp\")");
                        JSONStringer impArray = imp.array();
                        Intrinsics.checkNotNullExpressionValue(impArray, "array()");
                        JSONStringer impObject = impArray.object();
                        Intrinsics.checkNotNullExpressionValue(impObject, "`object`()");
                        impObject.key("id").value(this.auctionId);
                        impObject.key("tagid").value(this.networkName);
                        impObject.key("displaymanager").value("Vungle");
                        JSONStringer versionKey = impObject.key("displaymanagerver");
                        VungleAdapter adapter = (VungleAdapter) this.dataOrAdapter;
                        versionKey.value(adapter.getRequiredVersion());
                        // The helper writes into whatever object is open on the stringer, so its
                        // keys land inside the impression object between displaymanagerver and
                        // ext; moving the call moves those keys.
                        bidRequestBuilder.writeBidFloor(body);
                        JSONStringer impExt = impObject.key("ext");
                        Intrinsics.checkNotNullExpressionValue(impExt, "key(\"ext\")");
                        JSONStringer impExtObject = impExt.object();
                        Intrinsics.checkNotNullExpressionValue(impExtObject, "`object`()");
                        JSONStringer vungle = impExtObject.key("vungle");
                        Intrinsics.checkNotNullExpressionValue(vungle, "key(\"vungle\")");
                        JSONStringer vungleObject = vungle.object();
                        Intrinsics.checkNotNullExpressionValue(vungleObject, "`object`()");
                        vungleObject.key("bid_token").value(bidToken);
                        // Each end call closes the innermost open scope, so these two close the
                        // vungle object and then ext.
                        Intrinsics.checkNotNullExpressionValue(vungle.endObject(), "endObject()");
                        Intrinsics.checkNotNullExpressionValue(impExt.endObject(), "endObject()");
                        // The display's full width and height in pixels are sent as w and h in
                        // both branches.
                        DisplayMetrics displayMetrics = bidRequestBuilder.context.getResources().getDisplayMetrics();
                        JSONStringer formatEnd;
                        // adType 1 writes a banner object; every other type that reaches this
                        // point writes a video object. The values in both branches are fixed
                        // constants.
                        if (this.adType == 1) {
                            // The banner branch sends instl 1 and an ext with placementtype
                            // interstitial, next to the screen-sized w and h.
                            impObject.key("instl").value(1);
                            JSONStringer banner = impObject.key("banner");
                            Intrinsics.checkNotNullExpressionValue(banner, "key(\"banner\")");
                            JSONStringer bannerObject = banner.object();
                            Intrinsics.checkNotNullExpressionValue(bannerObject, "`object`()");
                            bannerObject.key("w").value(Integer.valueOf(displayMetrics.widthPixels));
                            bannerObject.key("h").value(Integer.valueOf(displayMetrics.heightPixels));
                            bannerObject.key("pos").value(7);
                            bannerObject.key("topframe").value(1);
                            JSONStringer bannerExt = bannerObject.key("ext");
                            Intrinsics.checkNotNullExpressionValue(bannerExt, "key(\"ext\")");
                            JSONStringer bannerExtObject = bannerExt.object();
                            Intrinsics.checkNotNullExpressionValue(bannerExtObject, "`object`()");
                            bannerExtObject.key("placementtype").value("interstitial");
                            bannerExtObject.key("playableonly").value(false);
                            bannerExtObject.key("allowscustomclosebutton").value(false);
                            Intrinsics.checkNotNullExpressionValue(bannerExt.endObject(), "endObject()");
                            JSONStringer btype = bannerObject.key("btype");
                            Intrinsics.checkNotNullExpressionValue(btype, "key(\"btype\")");
                            JSONStringer btypeArray = btype.array();
                            Intrinsics.checkNotNullExpressionValue(btypeArray, "array()");
                            btypeArray.value(4);
                            Intrinsics.checkNotNullExpressionValue(btype.endArray(), "endArray()");
                            JSONStringer battr = bannerObject.key("battr");
                            Intrinsics.checkNotNullExpressionValue(battr, "key(\"battr\")");
                            JSONStringer battrArray = battr.array();
                            Intrinsics.checkNotNullExpressionValue(battrArray, "array()");
                            battrArray.value(1);
                            battrArray.value(2);
                            Intrinsics.checkNotNullExpressionValue(battr.endArray(), "endArray()");
                            formatEnd = banner.endObject();
                        } else {
                            // The video branch accepts only video/mp4 and a maximum duration of
                            // 60, with the fixed skip, bitrate, playback and delivery values
                            // below.
                            JSONStringer video = impObject.key("video");
                            Intrinsics.checkNotNullExpressionValue(video, "key(\"video\")");
                            JSONStringer videoObject = video.object();
                            Intrinsics.checkNotNullExpressionValue(videoObject, "`object`()");
                            videoObject.key("w").value(Integer.valueOf(displayMetrics.widthPixels));
                            videoObject.key("h").value(Integer.valueOf(displayMetrics.heightPixels));
                            JSONStringer mimes = videoObject.key("mimes");
                            Intrinsics.checkNotNullExpressionValue(mimes, "key(\"mimes\")");
                            JSONStringer mimesArray = mimes.array();
                            Intrinsics.checkNotNullExpressionValue(mimesArray, "array()");
                            mimesArray.value("video/mp4");
                            Intrinsics.checkNotNullExpressionValue(mimes.endArray(), "endArray()");
                            JSONStringer protocols = videoObject.key("protocols");
                            Intrinsics.checkNotNullExpressionValue(protocols, "key(\"protocols\")");
                            JSONStringer protocolsArray = protocols.array();
                            Intrinsics.checkNotNullExpressionValue(protocolsArray, "array()");
                            protocolsArray.value(2);
                            protocolsArray.value(5);
                            Intrinsics.checkNotNullExpressionValue(protocols.endArray(), "endArray()");
                            videoObject.key("skip").value(1);
                            videoObject.key("skipmin").value(6);
                            videoObject.key("skipafter").value(5);
                            videoObject.key("minduration").value(0);
                            videoObject.key("maxduration").value(60);
                            videoObject.key("linearity").value(1);
                            videoObject.key("minbitrate").value(250);
                            videoObject.key("maxbitrate").value(9999);
                            videoObject.key("boxingallowed").value(1);
                            JSONStringer playbackMethod = videoObject.key("playbackmethod");
                            Intrinsics.checkNotNullExpressionValue(playbackMethod, "key(\"playbackmethod\")");
                            JSONStringer playbackMethodArray = playbackMethod.array();
                            Intrinsics.checkNotNullExpressionValue(playbackMethodArray, "array()");
                            playbackMethodArray.value(1);
                            playbackMethodArray.value(2);
                            playbackMethodArray.value(3);
                            playbackMethodArray.value(4);
                            Intrinsics.checkNotNullExpressionValue(playbackMethod.endArray(), "endArray()");
                            JSONStringer delivery = videoObject.key("delivery");
                            Intrinsics.checkNotNullExpressionValue(delivery, "key(\"delivery\")");
                            JSONStringer deliveryArray = delivery.array();
                            Intrinsics.checkNotNullExpressionValue(deliveryArray, "array()");
                            deliveryArray.value(2);
                            Intrinsics.checkNotNullExpressionValue(delivery.endArray(), "endArray()");
                            videoObject.key("pos").value(7);
                            formatEnd = video.endObject();
                        }
                        // formatEnd is the close of whichever format object was written; the
                        // impression object and the imp array are closed after it.
                        Intrinsics.checkNotNullExpressionValue(formatEnd, "endObject()");
                        Intrinsics.checkNotNullExpressionValue(impObject.endObject(), "endObject()");
                        Intrinsics.checkNotNullExpressionValue(imp.endArray(), "endArray()");
                        // App id and publisher id come from the adapter. writeApp then appends
                        // further keys inside the still-open app object, so it must run before
                        // that object closes.
                        JSONStringer app = root.key("app");
                        Intrinsics.checkNotNullExpressionValue(app, "key(\"app\")");
                        JSONStringer appObject = app.object();
                        Intrinsics.checkNotNullExpressionValue(appObject, "`object`()");
                        appObject.key("id").value(adapter.getAppID());
                        JSONStringer publisher = appObject.key("publisher");
                        Intrinsics.checkNotNullExpressionValue(publisher, "key(\"publisher\")");
                        JSONStringer publisherObject = publisher.object();
                        Intrinsics.checkNotNullExpressionValue(publisherObject, "`object`()");
                        publisherObject.key("id").value(adapter.getPublisherId());
                        Intrinsics.checkNotNullExpressionValue(publisher.endObject(), "endObject()");
                        bidRequestBuilder.writeApp(body);
                        Intrinsics.checkNotNullExpressionValue(app.endObject(), "endObject()");
                        // The device, regs and user objects are opened empty and filled only by
                        // the builder helpers, which must run between each open and close.
                        JSONStringer device = root.key("device");
                        Intrinsics.checkNotNullExpressionValue(device, "key(\"device\")");
                        Intrinsics.checkNotNullExpressionValue(device.object(), "`object`()");
                        bidRequestBuilder.writeDevice(body);
                        Intrinsics.checkNotNullExpressionValue(device.endObject(), "endObject()");
                        JSONStringer regs = root.key("regs");
                        Intrinsics.checkNotNullExpressionValue(regs, "key(\"regs\")");
                        Intrinsics.checkNotNullExpressionValue(regs.object(), "`object`()");
                        BidRequestBuilder.writeRegulation(body);
                        Intrinsics.checkNotNullExpressionValue(regs.endObject(), "endObject()");
                        JSONStringer user = root.key("user");
                        Intrinsics.checkNotNullExpressionValue(user, "key(\"user\")");
                        Intrinsics.checkNotNullExpressionValue(user.object(), "`object`()");
                        BidRequestBuilder.writeUser(body);
                        Intrinsics.checkNotNullExpressionValue(user.endObject(), "endObject()");
                        // writeTopLevel appends to the root object, so it must run after every
                        // nested object has closed and before the final endObject.
                        root.key("at").value(1);
                        BidRequestBuilder.writeTopLevel(body);
                        Intrinsics.checkNotNullExpressionValue(body.endObject(), "endObject()");
                        // The endpoint is a fixed bid path plus the adapter's end point id; the
                        // reply comes back through onResponse.
                        String url = "https://rtb.ads.vungle.com/bid/t/" + adapter.getEndPointId();
                        String bodyText = body.toString();
                        Intrinsics.checkNotNullExpressionValue(bodyText, "body.toString()");
                        sendBidRequest(url, bodyText);
                        return;
                    }
                } else {
                    error = "Bid token is empty";
                }
                // Reached only for an empty or too-short token.
                failBid(error);
                return;
        }
    }

    @Override
    public final MediationAgent createAgent() {
        switch (this.kind) {
            case 0: {
                // Kind 0 returns the agent started in parseResponse; calling this before one was
                // created fails the null check.
                MediationAgent currentAgent = this.agent;
                Intrinsics.checkNotNull(currentAgent);
                return currentAgent;
            }
            default:
                // Kind 1 needs a bid with markup, and a missing bid or adm fails the null check.
                // adType 1 wraps the markup in a banner ad, 2 or 4 in an interstitial ad, and any
                // other type throws.
                Bid bid = this.bidResponse;
                String adm = bid != null ? bid.adm : null;
                Intrinsics.checkNotNull(adm);
                int adType = this.adType;
                if (adType != 1) {
                    if (!(adType == 2 || adType == 4)) {
                        throw new FormatNotSupportedException(0);
                    }
                    return new VungleInterstitialAd(this.networkName, adm);
                }
                return new VungleBannerAd(this.networkName, adm);
        }
    }

    @Override
    public final boolean isReady() {
        switch (this.kind) {
            case 0:
                // Kind 0 also needs the attached agent to exist and report ready, because the bid
                // stands for that agent's already loaded ad.
                return super.isReady() && this.agent != null && this.agent.isReady();
            default:
                return super.isReady();
        }
    }

    @Override
    public final void onUnitLoaded(MediationAgent mediationAgent) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mediationAgent, "agent");
                // A load from any agent other than the one started for this bid is ignored, with
                // no call to the base class.
                if (Intrinsics.areEqual(this.agent, mediationAgent)) {
                    // An agent that does not implement AdInfoSource, or that returns null info,
                    // fails the bid, so past that check adInfoSource is non-null.
                    AdInfoSource adInfoSource = mediationAgent instanceof AdInfoSource ? (AdInfoSource) mediationAgent : null;
                    AdInfo adInfo;
                    if (adInfoSource != null) {
                        adInfo = adInfoSource.getAdInfo();
                    } else {
                        adInfo = null;
                    }
                    if (adInfo == null) {
                        failBid("Loaded but ad info is null");
                        return;
                    }
                    String adNetwork = adInfo.getAdNetwork();
                    Intrinsics.checkNotNullExpressionValue(adNetwork, "ad.adNetwork");
                    // A fixed locale keeps lowercasing the same on every device locale, so the
                    // switch matches any casing the SDK reports. For example, "IRONSOURCE" becomes
                    // "ironsource" and maps to "IronSource"; names not listed also fall back to
                    // "IronSource".
                    Locale locale = Locale.ENGLISH;
                    Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                    String lowerCase = adNetwork.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    mediationAgent.logMessage("Loaded raw network name: " + lowerCase, false);
                    String name;
                    switch (lowerCase) {
                        case "admob":
                            name = "AdMob";
                            break;
                        case "adcolony":
                            name = "AdColony";
                            break;
                        case "facebook":
                        case "meta":
                            name = "Facebook";
                            break;
                        case "inmobi":
                            name = "InMobi";
                            break;
                        case "ironsource":
                            name = "IronSource";
                            break;
                        case "mintegral":
                            name = "Mintegral";
                            break;
                        case "mytarget":
                            name = "myTarget";
                            break;
                        case "pangle":
                            name = "Pangle";
                            break;
                        case "tapjoy":
                            name = "Tapjoy";
                            break;
                        case "unityads":
                            name = "Unity";
                            break;
                        case "vungle":
                            name = "Vungle";
                            break;
                        default:
                            name = "IronSource";
                            break;
                    }
                    this.networkName = name;
                    // A positive revenue gives the price directly, multiplied by 1000, so a
                    // revenue of 0.0025 becomes a bid of 2.5, with priceAccuracy 1.
                    Double revenue = adInfo.getRevenue();
                    double price;
                    if (revenue != null && revenue.doubleValue() > 0.0d) {
                        this.priceAccuracy = 1;
                        price = revenue.doubleValue() * 1000.0d;
                    } else {
                        // Without a positive revenue the price is estimated and priceAccuracy is
                        // 2.
                        mediationAgent.logError("Loaded with unknown price from " + getNetworkName() + " with encrypted CPM " + adInfo.getEncryptedCPM());
                        this.priceAccuracy = 2;
                        // When the resolved name or the raw name matches the network tested here,
                        // the price is that network's default for this ad type from
                        // AppLovinAdapter. Otherwise it is the previous price, or 0.001 when that
                        // is zero, negative or NaN.
                        if (!Intrinsics.areEqual(getNetworkName(), "Facebook") && !StringsKt.contains(lowerCase, "facebook", true) && !StringsKt.contains(lowerCase, "audience", true)) {
                            price = this.lastPrice;
                            if (!(price > 0.0d)) {
                                price = 0.001d;
                            }
                        } else {
                            price = com.cleversolutions.adapters.applovin.AppLovinAdapter.getDefaultPrice(this.adType, "Facebook");
                        }
                    }
                    // The first collected entry whose network equals the resolved name is picked,
                    // and null is still passed on when none matches. Each entry is cast to
                    // NetworkConfig, so an entry of another type throws ClassCastException.
                    NetInfo instanceInfo = null;
                    Iterator it = ((ArrayList) this.dataOrAdapter).iterator();
                    while (it.hasNext()) {
                        NetInfo candidate = (NetInfo) it.next();
                        if (Intrinsics.areEqual(((NetworkConfig) candidate).getNetwork(), getNetworkName())) {
                            instanceInfo = candidate;
                            break;
                        }
                    }
                    adInfoSource.setNetInfo(instanceInfo);
                    // The bid expires 300000 ms, five minutes, after this load. Both fields are
                    // set before the base call so that it sees them.
                    this.bidResponse = new Bid(price);
                    this.expiresAt = System.currentTimeMillis() + 300000L;
                    super.onUnitLoaded(mediationAgent);
                    return;
                }
                return;
            default:
                // Kind 1 passes every load straight to the base class.
                super.onUnitLoaded(mediationAgent);
                return;
        }
    }
}
