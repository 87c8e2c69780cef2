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
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.LooperHandler;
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

/**
 * Serves two modes chosen by kind. Kind 0 loads through an IronSource agent and prices the result
 * after loading. Kind 1 sends a Vungle bid request.
 */
public final class IronSourceBidAgent extends BidRequestAgent {
    // 0: IronSource instances, 1: Vungle bidding
    public final int kind;
    /**
     * In kind 0 this is reset to "IronSource" on each parseResponse and later replaced by the
     * winning network. In kind 1 it is the placement used as tagid.
     */
    public String networkName;
    // List of instance data for kind 0, VungleAdapter for kind 1
    public final Object dataOrAdapter;
    /** Kind 0: 1 when the bid comes from the loaded ad's revenue, 2 when it is estimated. */
    public int priceAccuracy;

    /**
     * Kind 0. The list starts empty and is filled by loadAdData.
     */
    public IronSourceBidAgent(int adType, NetInfo netInfo) {
        super(adType, netInfo);
        Intrinsics.checkNotNullParameter(netInfo, "data");
        this.kind = 0;
        this.networkName = "IronSource";
        this.dataOrAdapter = new ArrayList<>(8);
    }

    /**
     * Kind 1. dataOrAdapter holds the adapter, which supplies the version, app, publisher and
     * endpoint ids.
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
        // Kind 0 reports the network resolved from AdInfo. Kind 1 reports the base class network.
        switch (this.kind) {
            case 0:
                return this.networkName;
            default:
                return getPlacementId();
        }
    }

    @Override
    public final boolean loadAdData(String format, NetInfo netInfo) {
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
                // Clears the previous winner's name so a new load starts from the default.
                this.networkName = "IronSource";
                MediationAgent newAgent;
                int i = this.adType;
                // adType 1 gives a banner agent, 2 gives ManualFullscreenAgent(0) and 4 gives
                // ManualFullscreenAgent(1). Any other type throws FormatNotSupportedException.
                if (i == 1) {
                    newAgent = new BannerAgent();
                } else if (i == 2) {
                    newAgent = new ManualFullscreenAgent(0);
                } else if (i == 4) {
                    newAgent = new ManualFullscreenAgent(1);
                } else {
                    throw new FormatNotSupportedException(0);
                }
                // The agent is attached and this becomes its load listener before markLoadStart is
                // called.
                attachAgentToManager(newAgent);
                newAgent.setLoadListener(this);
                newAgent.markLoadStart();
                return;
            }
            default:
                LooperHandler handler = TaskDispatcher.workerHandler;
                // When offline, the bid fails with code 2 and -1 before any token is requested.
                if (!AdsRegistry.connectivityProvider.isConnected()) {
                    onBidFailed(2, -1L, "Not connection");
                    return;
                }
                String availableBidTokens = Vungle.getAvailableBidTokens(bidRequestBuilder.context, this.networkName, 0);
                // A null or empty token fails with "Bid token is empty". One shorter than 10
                // characters fails with "Bid token is invalid".
                if (!(availableBidTokens == null || availableBidTokens.length() == 0)) {
                    if (availableBidTokens.length() < 10) {
                        error = "Bid token is invalid";
                    } else {
                        // A fresh UUID per request serves as both the request id and the single
                        // imp id.
                        String uuid = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                        this.auctionId = uuid;
                        body = new JSONStringer();
                        // Every JSONStringer variable below is the same stringer. Nesting follows
                        // the order of calls, not the variable names, so reordering calls changes
                        // the JSON.
                        JSONStringer object = body.object();
                        Intrinsics.checkNotNullExpressionValue(object, "`object`()");
                        object.key("id").value(this.auctionId);
                        JSONStringer key = object.key("imp");
                        Intrinsics.checkNotNullExpressionValue(key, "key(\"imp\")");
                        JSONStringer array = key.array();
                        Intrinsics.checkNotNullExpressionValue(array, "array()");
                        JSONStringer object2 = array.object();
                        Intrinsics.checkNotNullExpressionValue(object2, "`object`()");
                        object2.key("id").value(this.auctionId);
                        object2.key("tagid").value(this.networkName);
                        object2.key("displaymanager").value("Vungle");
                        JSONStringer versionKey = object2.key("displaymanagerver");
                        VungleAdapter adapter = (VungleAdapter) this.dataOrAdapter;
                        versionKey.value(adapter.getRequiredVersion());
                        // Called while imp[0] is still open, so whatever it writes ends up inside
                        // the impression.
                        bidRequestBuilder.writeBidFloor(body);
                        JSONStringer key2 = object2.key("ext");
                        Intrinsics.checkNotNullExpressionValue(key2, "key(\"ext\")");
                        JSONStringer object3 = key2.object();
                        Intrinsics.checkNotNullExpressionValue(object3, "`object`()");
                        JSONStringer key3 = object3.key("vungle");
                        Intrinsics.checkNotNullExpressionValue(key3, "key(\"vungle\")");
                        JSONStringer object4 = key3.object();
                        Intrinsics.checkNotNullExpressionValue(object4, "`object`()");
                        object4.key("bid_token").value(availableBidTokens);
                        // Closes "vungle" and then "ext". The order matters because each endObject
                        // closes the innermost open scope.
                        Intrinsics.checkNotNullExpressionValue(key3.endObject(), "endObject()");
                        Intrinsics.checkNotNullExpressionValue(key2.endObject(), "endObject()");
                        // Screen size in pixels is sent as w/h for both banner and video.
                        DisplayMetrics displayMetrics = bidRequestBuilder.context.getResources().getDisplayMetrics();
                        JSONStringer formatEnd;
                        // adType 1 gets a banner object marked instl=1 with placementtype
                        // "interstitial". Every other type gets a video object.
                        if (this.adType == 1) {
                            object2.key("instl").value(1);
                            JSONStringer key4 = object2.key("banner");
                            Intrinsics.checkNotNullExpressionValue(key4, "key(\"banner\")");
                            JSONStringer object5 = key4.object();
                            Intrinsics.checkNotNullExpressionValue(object5, "`object`()");
                            object5.key("w").value(Integer.valueOf(displayMetrics.widthPixels));
                            object5.key("h").value(Integer.valueOf(displayMetrics.heightPixels));
                            object5.key("pos").value(7);
                            object5.key("topframe").value(1);
                            JSONStringer key5 = object5.key("ext");
                            Intrinsics.checkNotNullExpressionValue(key5, "key(\"ext\")");
                            JSONStringer object6 = key5.object();
                            Intrinsics.checkNotNullExpressionValue(object6, "`object`()");
                            object6.key("placementtype").value("interstitial");
                            object6.key("playableonly").value(false);
                            object6.key("allowscustomclosebutton").value(false);
                            Intrinsics.checkNotNullExpressionValue(key5.endObject(), "endObject()");
                            JSONStringer key6 = object5.key("btype");
                            Intrinsics.checkNotNullExpressionValue(key6, "key(\"btype\")");
                            JSONStringer array2 = key6.array();
                            Intrinsics.checkNotNullExpressionValue(array2, "array()");
                            array2.value(4);
                            Intrinsics.checkNotNullExpressionValue(key6.endArray(), "endArray()");
                            JSONStringer key7 = object5.key("battr");
                            Intrinsics.checkNotNullExpressionValue(key7, "key(\"battr\")");
                            JSONStringer array3 = key7.array();
                            Intrinsics.checkNotNullExpressionValue(array3, "array()");
                            array3.value(1);
                            array3.value(2);
                            Intrinsics.checkNotNullExpressionValue(key7.endArray(), "endArray()");
                            formatEnd = key4.endObject();
                        } else {
                            JSONStringer key8 = object2.key("video");
                            Intrinsics.checkNotNullExpressionValue(key8, "key(\"video\")");
                            JSONStringer object7 = key8.object();
                            Intrinsics.checkNotNullExpressionValue(object7, "`object`()");
                            object7.key("w").value(Integer.valueOf(displayMetrics.widthPixels));
                            object7.key("h").value(Integer.valueOf(displayMetrics.heightPixels));
                            JSONStringer key9 = object7.key("mimes");
                            Intrinsics.checkNotNullExpressionValue(key9, "key(\"mimes\")");
                            JSONStringer array4 = key9.array();
                            Intrinsics.checkNotNullExpressionValue(array4, "array()");
                            array4.value("video/mp4");
                            Intrinsics.checkNotNullExpressionValue(key9.endArray(), "endArray()");
                            JSONStringer key10 = object7.key("protocols");
                            Intrinsics.checkNotNullExpressionValue(key10, "key(\"protocols\")");
                            JSONStringer array5 = key10.array();
                            Intrinsics.checkNotNullExpressionValue(array5, "array()");
                            array5.value(2);
                            array5.value(5);
                            Intrinsics.checkNotNullExpressionValue(key10.endArray(), "endArray()");
                            object7.key("skip").value(1);
                            object7.key("skipmin").value(6);
                            object7.key("skipafter").value(5);
                            object7.key("minduration").value(0);
                            object7.key("maxduration").value(60);
                            object7.key("linearity").value(1);
                            object7.key("minbitrate").value(250);
                            object7.key("maxbitrate").value(9999);
                            object7.key("boxingallowed").value(1);
                            JSONStringer key11 = object7.key("playbackmethod");
                            Intrinsics.checkNotNullExpressionValue(key11, "key(\"playbackmethod\")");
                            JSONStringer array6 = key11.array();
                            Intrinsics.checkNotNullExpressionValue(array6, "array()");
                            array6.value(1);
                            array6.value(2);
                            array6.value(3);
                            array6.value(4);
                            Intrinsics.checkNotNullExpressionValue(key11.endArray(), "endArray()");
                            JSONStringer key12 = object7.key("delivery");
                            Intrinsics.checkNotNullExpressionValue(key12, "key(\"delivery\")");
                            JSONStringer array7 = key12.array();
                            Intrinsics.checkNotNullExpressionValue(array7, "array()");
                            array7.value(2);
                            Intrinsics.checkNotNullExpressionValue(key12.endArray(), "endArray()");
                            object7.key("pos").value(7);
                            formatEnd = key8.endObject();
                        }
                        // Closes the banner or video object, then imp[0], then the imp array. The
                        // closes must run in this order before "app" is opened.
                        Intrinsics.checkNotNullExpressionValue(formatEnd, "endObject()");
                        Intrinsics.checkNotNullExpressionValue(object2.endObject(), "endObject()");
                        Intrinsics.checkNotNullExpressionValue(key.endArray(), "endArray()");
                        JSONStringer key13 = object.key("app");
                        Intrinsics.checkNotNullExpressionValue(key13, "key(\"app\")");
                        JSONStringer object8 = key13.object();
                        Intrinsics.checkNotNullExpressionValue(object8, "`object`()");
                        object8.key("id").value(adapter.getAppID());
                        JSONStringer key14 = object8.key("publisher");
                        Intrinsics.checkNotNullExpressionValue(key14, "key(\"publisher\")");
                        JSONStringer object9 = key14.object();
                        Intrinsics.checkNotNullExpressionValue(object9, "`object`()");
                        object9.key("id").value(adapter.getPublisherId());
                        Intrinsics.checkNotNullExpressionValue(key14.endObject(), "endObject()");
                        // Runs after "publisher" is closed, so its fields go into "app" itself.
                        bidRequestBuilder.writeApp(body);
                        Intrinsics.checkNotNullExpressionValue(key13.endObject(), "endObject()");
                        JSONStringer key15 = object.key("device");
                        Intrinsics.checkNotNullExpressionValue(key15, "key(\"device\")");
                        Intrinsics.checkNotNullExpressionValue(key15.object(), "`object`()");
                        // "device", "regs" and "user" are opened empty and filled entirely by the
                        // builder's writers.
                        bidRequestBuilder.writeDevice(body);
                        Intrinsics.checkNotNullExpressionValue(key15.endObject(), "endObject()");
                        JSONStringer key16 = object.key("regs");
                        Intrinsics.checkNotNullExpressionValue(key16, "key(\"regs\")");
                        Intrinsics.checkNotNullExpressionValue(key16.object(), "`object`()");
                        BidRequestBuilder.writeRegulation(body);
                        Intrinsics.checkNotNullExpressionValue(key16.endObject(), "endObject()");
                        JSONStringer key17 = object.key("user");
                        Intrinsics.checkNotNullExpressionValue(key17, "key(\"user\")");
                        Intrinsics.checkNotNullExpressionValue(key17.object(), "`object`()");
                        BidRequestBuilder.writeUser(body);
                        Intrinsics.checkNotNullExpressionValue(key17.endObject(), "endObject()");
                        object.key("at").value(1);
                        // Must run before the root endObject, because a JSONStringer rejects
                        // values after the top-level object is closed.
                        BidRequestBuilder.writeTopLevel(body);
                        Intrinsics.checkNotNullExpressionValue(body.endObject(), "endObject()");
                        // The adapter's endpoint id is appended to the fixed bid path.
                        String url = "https://rtb.ads.vungle.com/bid/t/" + adapter.getEndPointId();
                        String bodyText = body.toString();
                        Intrinsics.checkNotNullExpressionValue(bodyText, "body.toString()");
                        sendBidRequest(url, bodyText);
                        return;
                    }
                } else {
                    error = "Bid token is empty";
                }
                // Reached only for a missing or too-short token.
                failBid(error);
                return;
        }
    }

    @Override
    public final MediationAgent createAgent() {
        switch (this.kind) {
            case 0: {
                MediationAgent currentAgent = this.agent;
                Intrinsics.checkNotNull(currentAgent);
                return currentAgent;
            }
            default:
                Bid bid = this.bidResponse;
                String adm = bid != null ? bid.adm : null;
                Intrinsics.checkNotNull(adm);
                int i = this.adType;
                if (i != 1) {
                    if (!(i == 2 || i == 4)) {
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
                // Kind 0 additionally requires the attached agent to exist and be ready.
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
                // In kind 0, calls for any agent other than the attached one are ignored.
                if (Intrinsics.areEqual(this.agent, mediationAgent)) {
                    // An agent that is not an AdInfoSource, or that has no AdInfo yet, fails the
                    // bid.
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
                    // ENGLISH keeps lowercasing independent of the device locale, so a name like
                    // "INMOBI" still matches "inmobi".
                    Locale locale = Locale.ENGLISH;
                    Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                    String lowerCase = adNetwork.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    mediationAgent.logMessage("Loaded raw network name: " + lowerCase, false);
                    String name;
                    // Maps raw names to mediation names. "facebook" and "meta" both map to
                    // Facebook. Unknown names fall back to IronSource.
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
                    Double revenue = adInfo.getRevenue();
                    double price;
                    // Positive revenue is treated as per-impression and scaled to CPM, for example
                    // 0.0025 becomes 2.5. Accuracy is then 1.
                    if (revenue != null && revenue.doubleValue() > 0.0d) {
                        this.priceAccuracy = 1;
                        price = revenue.doubleValue() * 1000.0d;
                    } else {
                        mediationAgent.logError("Loaded with unknown price from " + getNetworkName() + " with encrypted CPM " + adInfo.getEncryptedCPM());
                        // Without revenue, accuracy is 2 and the price is estimated. A
                        // Facebook-like name uses the default Facebook CPM for this adType.
                        // Otherwise lastPrice is used.
                        this.priceAccuracy = 2;
                        if (!Intrinsics.areEqual(getNetworkName(), "Facebook") && !StringsKt.contains(lowerCase, "facebook", true) && !StringsKt.contains(lowerCase, "audience", true)) {
                            price = this.lastPrice;
                            // The negated check also catches NaN. A zero, negative or NaN
                            // lastPrice becomes 0.001.
                            if (!(price > 0.0d)) {
                                price = 0.001d;
                            }
                        } else {
                            price = com.cleversolutions.adapters.applovin.AppLovinAdapter.getDefaultPrice(this.adType, "Facebook");
                        }
                    }
                    Number number = price;
                    NetInfo instanceInfo = null;
                    // Takes the first instance whose network equals the resolved name, or null if
                    // none matches. Stored entries must be NetworkConfig, or the cast throws.
                    Iterator it = ((ArrayList) this.dataOrAdapter).iterator();
                    while (it.hasNext()) {
                        NetInfo candidate = (NetInfo) it.next();
                        if (Intrinsics.areEqual(((NetworkConfig) candidate).getNetwork(), getNetworkName())) {
                            instanceInfo = candidate;
                            break;
                        }
                    }
                    // adInfoSource cannot be null here, because a null source already failed the
                    // bid as a null AdInfo.
                    adInfoSource.setNetInfo(instanceInfo);
                    this.bidResponse = new Bid(number.doubleValue());
                    // The bid expires 300000 ms (5 minutes) after it is set.
                    this.expiresAt = System.currentTimeMillis() + 300000L;
                    // Runs only after bidResponse and expiresAt are set, so the base handling sees
                    // the new bid.
                    super.onUnitLoaded(mediationAgent);
                    return;
                }
                return;
            default:
                super.onUnitLoaded(mediationAgent);
                return;
        }
    }
}
