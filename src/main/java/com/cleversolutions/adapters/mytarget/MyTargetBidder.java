/*
 * Builds, sends and checks a bid request for one slot and ad type, and creates the agent that then
 * loads the won bid. parseResponse refuses to run when the device has neither an IPv4 nor an IPv6
 * address. Otherwise it writes an OpenRTB-style JSON body, with a fresh UUID as the auction and
 * impression id, and sends it. onResponse parses the reply and fails the bid when its id is
 * missing or empty. onWinNotice stores the billing URL in burlUrl, and the agents from createAgent
 * read getBidId to load by bid and fire burlUrl once.
 */
package com.cleversolutions.adapters.mytarget;

import com.android.billingclient.api.ValuePair;
import com.cleversolutions.adapters.MyTargetAdapter;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AppInfoCache;

import java.util.UUID;

import k7.f_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class MyTargetBidder extends BidRequestAgent {
    public final MyTargetAdapter adapter;
    public final AdSize adSize;
    // Billing notice URL of the winning bid, fired once and then cleared
    public String burlUrl;
    public final int slotId;

    /**
     * adType selects both the request shape and the agent: 1 banner, 2 interstitial, 4 rewarded,
     * as createAgent maps them.
     */
    public MyTargetBidder(int adType, NetInfo netInfo, int slotId, AdSize adSize, MyTargetAdapter adapter) {
        super(adType, netInfo);
        this.slotId = slotId;
        this.adSize = adSize;
        this.adapter = adapter;
    }

    @Override
    public final void onWinNotice(double price, ValuePair notice) {
        // With no bid response, burlUrl becomes null, which also drops a URL left from an earlier
        // win.
        String fillTrackingUrl = null;
        Bid bid = this.bidResponse;
        if (bid != null) {
            // The URL is built from the bid's own price and the winning price passed in.
            fillTrackingUrl = bid.fillTrackingUrl("burl", bid.price, price, 0);
        }
        this.burlUrl = fillTrackingUrl;
        super.onWinNotice(price, notice);
    }

    /**
     * Returns null when there is no bid or no bid JSON. A bid JSON without an id key yields an
     * empty string, not null, since optString returns "" for a missing key.
     */
    public final String getBidId() {
        Bid bid = this.bidResponse;
        if (bid == null) {
            return null;
        }
        JSONObject json = bid.json;
        if (json == null) {
            return null;
        }
        return json.optString("id");
    }

    @Override
    public final void onResponse(JSONObject result) {
        // The response is parsed first so that bidResponse reflects this reply before the id
        // check.
        parseBidResponse(result);
        Bid bid = this.bidResponse;
        boolean emptyId = true;
        String id = null;
        if (bid != null) {
            JSONObject json = bid.json;
            if (json != null) {
                id = json.optString("id");
            }
        }
        // Null covers a missing bid or bid JSON, and an empty string covers a missing id key.
        // Either way the bid fails through onBidFailed and never reaches the base response
        // handling.
        if (id != null && id.length() != 0) {
            emptyId = false;
        }
        if (emptyId) {
            onBidFailed(0, -1L, "Bid ID is empty");
        } else {
            super.onResponse(result);
        }
    }

    @Override
    public final void parseResponse(BidRequestBuilder bidRequestBuilder) throws JSONException {
        AppInfoCache appInfoCache = AdsRegistry.appInfo;
        boolean missingAddress = false;
        // One of the two addresses is enough; with both absent the bid fails before anything is
        // written or sent.
        if (appInfoCache.getIpv4() == null && appInfoCache.getIpv6() == null) {
            missingAddress = true;
        }
        if (missingAddress) {
            failBid("Ip Address can not be null");
            return;
        }
        // The value of f_2.a for the builder's context is taken before the body is built and goes
        // out as user.ext.buyeruid.
        String bidderToken = f_2.a(bidderRequestContext(bidRequestBuilder));
        // A billing URL from an earlier auction is dropped so agents see none until this auction
        // is won.
        this.burlUrl = null;
        // One UUID serves as the request id, the auction id, the impression id and, for video, the
        // companion ad id.
        String requestId = UUID.randomUUID().toString();
        this.auctionId = requestId;
        // Each JSONStringer call returns the same stringer, so all these variables are one writer.
        // Nesting comes only from the order of the object, array and end calls, which must stay
        // paired.
        JSONStringer body = new JSONStringer();
        JSONStringer root = body.object();
        root.key("id").value(requestId);
        JSONStringer imp = root.key("imp");
        JSONStringer impArray = imp.array();
        JSONStringer impObject = impArray.object();
        impObject.key("id").value(requestId);
        impObject.key("tagid").value(String.valueOf(this.slotId));
        impObject.key("displaymanager").value("myTarget");
        impObject.key("displaymanagerver").value("5.16.5");
        // The bid floor is written into the impression object that is still open.
        bidRequestBuilder.writeBidFloor(body);
        AdSize size = this.adSize;
        Integer height = size != null ? size.height : null;
        // No height means a fullscreen request; a given height means a banner request.
        if (height == null) {
            int adType = this.adType;
            // Type 2 also offers a full-screen banner flagged instl=1 next to the video, while any
            // other type sends only the video object.
            if (adType == 2) {
                JSONStringer banner = impObject.key("banner");
                JSONStringer bannerObject = banner.object();
                bannerObject.key("pos").value(7L);
                bidRequestBuilder.writeScreenSize(body);
                banner.endObject();
                impObject.key("instl").value(1L);
            }
            JSONStringer video = impObject.key("video");
            JSONStringer videoObject = video.object();
            bidRequestBuilder.writeScreenSize(body);
            JSONStringer mimes = videoObject.key("mimes");
            JSONStringer mimesArray = mimes.array();
            mimesArray.value("video/mp4");
            mimes.endArray();
            videoObject.key("minduration").value(5L);
            videoObject.key("maxduration").value(60L);
            videoObject.key("companiontype").value(1L);
            JSONStringer protocols = videoObject.key("protocols");
            JSONStringer protocolsArray = protocols.array();
            protocolsArray.value(3L);
            protocolsArray.value(4L);
            protocols.endArray();
            // Rewarded video is not skippable
            if (adType == 4) {
                videoObject.key("skip").value(0L);
            } else {
                videoObject.key("skip").value(1L);
            }
            videoObject.key("pos").value(7L);
            JSONStringer companionAd = videoObject.key("companionad");
            JSONStringer companionArray = companionAd.array();
            JSONStringer companionObject = companionArray.object();
            companionObject.key("id").value(requestId);
            JSONStringer btype = companionObject.key("btype");
            JSONStringer btypeArray = btype.array();
            btypeArray.value(4L);
            btype.endArray();
            companionObject.key("pos").value(4L);
            companionArray.endObject();
            companionAd.endArray();
            video.endObject();
        } else {
            JSONStringer banner = impObject.key("banner");
            JSONStringer bannerObject = banner.object();
            // The height picks the largest of three sizes that fits. 250 or more gives 300x250, 90
            // to 249 gives 728x90, and anything lower, including 0 or a negative value, gives
            // 320x50; for example, height 100 gives 728x90.
            if (height.intValue() > 249) {
                bannerObject.key("h").value(250L);
                bannerObject.key("w").value(300L);
            } else if (height.intValue() > 89) {
                bannerObject.key("h").value(90L);
                bannerObject.key("w").value(728L);
            } else {
                bannerObject.key("h").value(50L);
                bannerObject.key("w").value(320L);
            }
            banner.endObject();
        }
        impArray.endObject();
        imp.endArray();
        JSONStringer app = root.key("app");
        JSONStringer appObject = app.object();
        // The adapter's app ID is written first, and writeApp then adds the shared app fields to
        // the same object.
        appObject.key("id").value(this.adapter.getAppID());
        bidRequestBuilder.writeApp(body);
        app.endObject();
        JSONStringer device = root.key("device");
        device.object();
        bidRequestBuilder.writeDevice(body);
        device.endObject();
        JSONStringer regs = root.key("regs");
        regs.object();
        BidRequestBuilder.writeRegulation(body);
        regs.endObject();
        JSONStringer user = root.key("user");
        JSONStringer userObject = user.object();
        JSONStringer userId = userObject.key("id");
        // A missing advertising ID is sent as an empty string, never as null.
        String advertisingId = appInfoCache.getAdvertisingId();
        if (advertisingId == null) {
            advertisingId = "";
        }
        userId.value(advertisingId);
        JSONStringer userExt = userObject.key("ext");
        JSONStringer userExtObject = userExt.object();
        userExtObject.key("buyeruid").value(bidderToken);
        userExt.endObject();
        BidRequestBuilder.writeUser(body);
        user.endObject();
        JSONStringer ext = root.key("ext");
        JSONStringer extObject = ext.object();
        // The adapter's getSspId value goes into the top-level ext as pid.
        extObject.key("pid").value(Integer.valueOf(this.adapter.getSspId()));
        ext.endObject();
        BidRequestBuilder.writeTopLevel(body);
        body.endObject();
        String json = body.toString();
        // Any JSONException thrown while writing leaves this method before this line, so a partial
        // body is never sent.
        sendBidRequest("https://ad.mail.ru/api/bid", json);
    }

    private static android.content.Context bidderRequestContext(BidRequestBuilder bidRequestBuilder) {
        return bidRequestBuilder.context;
    }

    @Override
    public final MediationAgent createAgent() {
        // Type 1 gives a banner agent, type 2 a fullscreen agent in mode 0 and type 4 one in mode
        // 1. Any other type throws FormatNotSupportedException, and each agent gets this bidder
        // for its bid ID and billing URL.
        int slotId = this.slotId;
        int adType = this.adType;
        if (adType != 1) {
            if (adType != 2) {
                if (adType != 4) {
                    throw new exception.FormatNotSupportedException(0);
                }
                return new MyTargetFullscreenAd(slotId, this, 1);
            }
            return new MyTargetFullscreenAd(slotId, this, 0);
        }
        return new MyTargetBannerAd(slotId, this);
    }
}
