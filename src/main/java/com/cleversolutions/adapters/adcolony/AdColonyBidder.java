/*
 * Runs one AdColony bidding round for a zone. parseResponse checks that the device has an IP
 * address and asks AdColony for signals, and the callback then calls sendBidRequest.
 * sendBidRequest builds an OpenRTB-style JSON body and posts it to the AdColony bid endpoint, and
 * onResponse parses the reply. createAgent turns the bid into a banner or fullscreen agent
 * carrying the bid markup. bannerSize decides the impression's shape: when set, a banner object is
 * written, otherwise an interstitial flag and a video object.
 */
package com.cleversolutions.adapters.adcolony;

import com.adcolony.sdk.AdColony;
import com.cleversolutions.adapters.AdColonyAdapter;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.bidding.Bid;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AppInfoCache;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import exception.FormatNotSupportedException;

public final class AdColonyBidder extends BidRequestAgent {

    public final AdColonyAdapter adapter;
    public final AdSize bannerSize;
    public final String zoneId;

    public AdColonyBidder(int adType, NetInfo data, String zoneId,
                          AdColonyAdapter adapter, AdSize bannerSize) {
        super(adType, data);
        this.zoneId = zoneId;
        this.adapter = adapter;
        this.bannerSize = bannerSize;
    }

    @Override
    public final void parseResponse(BidRequestBuilder request) {
        AppInfoCache info = AdsRegistry.appInfo;
        // The bid fails at once only when neither an IPv4 nor an IPv6 address is known; one of the
        // two is enough to go on.
        if (info.getIpv4() == null && info.getIpv6() == null) {
            failBid("Ip Address can not be empty");
            return;
        }

        // The round continues asynchronously in the callback, which calls sendBidRequest with the
        // collected signals.
        AdColony.f(new AdColonyBidSignalCallback(this, request));
    }

    public final void sendBidRequest(BidRequestBuilder request, String signals) throws JSONException {
        // Null or empty signals, including the null the callback passes on failure, end the round
        // as a failed bid before any auction id is made.
        if (signals == null || signals.length() == 0) {
            failBid("Collect signals failed");
            return;
        }

        // A fresh random id per request serves as both the request id and the impression id.
        auctionId = UUID.randomUUID().toString();

        // JSONStringer returns itself from object, key, value and array, so body, imp, banner and
        // the rest are one writer. Nesting comes only from the order of the end calls, and the
        // request's writers add fields to whichever object is open at that moment.
        JSONStringer body = new JSONStringer();
        body.object();
        body.key("id").value(auctionId);
        JSONStringer imps = body.key("imp").array();
        JSONStringer imp = imps.object();
        String zoneId = this.zoneId;
        imp.key("id").value(auctionId);
        imp.key("tagid").value(zoneId);
        imp.key("displaymanager").value("AdColony");
        imp.key("displaymanagerver").value(AdColony.i());
        // writeBidFloor writes into the impression object, since that is the object open at this
        // point.
        request.writeBidFloor(body);
        JSONStringer extImp = imp.key("ext").object();
        extImp.key("adc_data").value(signals);
        extImp.key("adc_zone_id").value(zoneId);
        extImp.key("adc_app_id").value(adapter.getAppID());
        extImp.endObject();

        AdSize size = this.bannerSize;
        if (size != null) {
            JSONStringer banner = imp.key("banner").object();
            int h = size.height;
            // Height picks one of three fixed sizes: above 249 gives 300x250, 90 to 249 gives
            // 728x90, anything lower gives 320x50; for example, height 100 yields w 728, h 90.
            if (h > 249) {
                banner.key("h").value(250);
                banner.key("w").value(300);
            } else if (h > 89) {
                banner.key("h").value(90);
                banner.key("w").value(728);
            } else {
                banner.key("h").value(50);
                banner.key("w").value(320);
            }
            JSONStringer mimes = banner.key("mimes").array();
            mimes.value("text/html");
            mimes.value("text/javascript");
            mimes.value("image/gif");
            mimes.value("image/png");
            mimes.value("image/jpeg");
            mimes.endArray();
            banner.endObject();
        } else {
            // instl is 1 only for ad type 2, so any other non-banner type is sent as a
            // non-interstitial video impression.
            imp.key("instl").value(adType == 2 ? 1L : 0L);

            JSONStringer video = imp.key("video").object();
            // The screen size lands inside the video object, which is the open object here.
            request.writeScreenSize(body);
            JSONStringer mimes = video.key("mimes").array();
            mimes.value("video/mp4");
            mimes.endArray();
            video.key("skip").value(1);
            video.key("skipmin").value(6);
            video.key("skipafter").value(5);
            video.key("minduration").value(0);
            video.key("maxduration").value(60);
            video.key("linearity").value(1);
            video.endObject();
        }
        imp.endObject();
        imps.endArray();

        JSONStringer app = body.key("app").object();
        app.key("id").value(adapter.getAppID());
        JSONStringer publisher = app.key("publisher").object();
        publisher.key("id").value(adapter.getAppPublisherId());
        publisher.endObject();
        request.writeApp(body);
        app.endObject();

        JSONStringer device = body.key("device").object();
        request.writeDevice(body);
        device.endObject();

        JSONStringer regs = body.key("regs").object();
        BidRequestBuilder.writeRegulation(body);
        regs.endObject();

        JSONStringer user = body.key("user").object();
        BidRequestBuilder.writeUser(body);
        user.endObject();

        // These are written after every nested object is closed, so at and writeTopLevel's fields
        // land on the root object.
        body.key("at").value(2);
        BidRequestBuilder.writeTopLevel(body);
        body.endObject();

        String url = "https://rtb.adcolony.com/bid_request?ssp_id=" + adapter.getSspId();
        sendBidRequest(url, body.toString());
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The reply is parsed into the bid before the base class handles the same response.
        parseBidResponse(response);
        super.onResponse(response);
    }

    @Override
    public final MediationAgent createAgent() {
        // Without a bid, or without markup, the agent gets an empty payload. Type 1 builds a
        // banner agent, 2 a fullscreen agent without reward, and 4 a rewarded one; any other type
        // throws FormatNotSupportedException.
        String payload = "";
        String zoneId = this.zoneId;
        switch (adType) {
            case 1:
                Bid bannerBid = this.bidResponse;
                return new NativeAdAdapter(zoneId, bannerBid != null && bannerBid.adm != null ? bannerBid.adm : payload);
            case 2:
                Bid interstitialBid = this.bidResponse;
                return new AdColonyFullscreenAd(zoneId, interstitialBid != null && interstitialBid.adm != null ? interstitialBid.adm : payload, false);
            case 4:
                Bid rewardedBid = this.bidResponse;
                return new AdColonyFullscreenAd(zoneId, rewardedBid != null && rewardedBid.adm != null ? rewardedBid.adm : payload, true);
            default:
                throw new FormatNotSupportedException(0);
        }
    }
}
