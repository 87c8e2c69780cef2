/*
 * Runs a Mintegral header-bidding request and turns a winning response into an ad agent.
 * parseResponse empties the shared bid token, arms the win-notice flag, formats the floor price
 * and starts a BidManager with this bidder as listener. The SDK success and failure callbacks are
 * posted to a worker through TaskDispatcher. isReady needs a stored response: onWinNotice then
 * sends at most one win notice per request, and checkExpiration sends a loss notice and resets.
 * createAgent copies the winning token into the shared ids and builds a banner, native or
 * fullscreen agent for adType.
 */
package com.cleversolutions.adapters.mintegral;

import android.content.Context;

import com.android.billingclient.api.ValuePair;
import com.cleversolutions.ads.bidding.BidInfo;
import com.cleversolutions.ads.bidding.BidRequestAgent;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.NetInfo;
import com.cleversolutions.adapters.adcolony.NativeAdAdapter;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.bidding.BidRequestBuilder;
import com.cleversolutions.internal.bidding.BiddingSession;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBridgeIds;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.room.DeferredCallGroup;

import exception.FormatNotSupportedException;

public final class MintegralBidder extends BidRequestAgent implements BidListennning {
    /**
     * Application context captured in parseResponse and used for win and loss notices.
     */
    public Context context;
    public BidResponsed bidResponsed;
    /**
     * Set in parseResponse and cleared by the first onWinNotice, so each request sends at most one
     * win notice.
     */
    public boolean awaitingWinNotice;

    public final MBridgeIds bridgeIds;
    /**
     * Null means a non-banner request; for adType 1 it also selects the native agent over the
     * banner one.
     */
    public final BannerSize bannerSize;

    public MintegralBidder(int type, NetInfo data, MBridgeIds ids, BannerSize bannerSize) {
        super(type, data);
        this.bridgeIds = ids;
        this.bannerSize = bannerSize;
    }

    @Override
    public void resetBid() {
        super.resetBid();
        bidResponsed = null;
    }

    @Override
    public void checkExpiration(BidInfo bidInfo) {
        // On expiry, loss reason 2 reports a timeout and other reasons report being outbid.
        // resetBid then clears the response, so isReady turns false.
        if (expiresAt < System.currentTimeMillis()) {
            BidLossCode code = (bidInfo.lossReason == 2) ?
                    BidLossCode.bidTimeOut() : BidLossCode.bidPriceNotHighest();
            BidResponsed response = bidResponsed;
            // Without a stored response no loss notice is sent, but the bid is still reset.
            if (response != null)
                response.sendLossNotice(context, code);
            resetBid();
        }
    }

    @Override
    public void onWinNotice(double price, ValuePair callback) {
        try {
            if (awaitingWinNotice) {
                // The flag is cleared before anything else, so any later call takes the warning
                // branch even when this one fails.
                awaitingWinNotice = false;
                BidResponsed response = bidResponsed;
                if (response != null) {
                    response.sendWinNotice(context);
                    callback.onNoticeDone(new JSONObject());
                } else {
                    // Yields "Failed Win notice: Bid is null Code: 0"; the session reports the
                    // unit error and then goes on to load the winner content.
                    StringBuilder message = new StringBuilder("Failed Win notice: ")
                            .append("Bid is null")
                            .append(" Code: ").append(0);
                    ((BiddingSession) callback.first).onUnitError(message.toString(),
                            (BidRequestAgent) callback.second);
                    BiddingSession.loadWinnerContent((BiddingSession) callback.first, (BidRequestAgent) callback.second);
                }
            } else {
                // A repeat call is answered with {"warning":"Win notice already send"} and sends
                // nothing to the SDK.
                JSONObject warningMsg = new JSONObject().put("warning",
                        "Win notice already send");
                callback.onNoticeDone(warningMsg);
            }
        } catch (JSONException e) {
            // Throws the checked JSONException unchanged without declaring it; see rethrow.
            throw rethrow(e);
        }
    }

    @Override
    public void onFailed(final String error) {
        // Deliver the bid result through the task dispatcher
        TaskDispatcher.postWorker(new DeferredCallGroup(this, null, error, 9));
    }

    @Override
    public void onSuccessed(final BidResponsed responsed) {
        // On success the response is passed along, with "Loaded empty bid" as the fallback
        // message.
        TaskDispatcher.postWorker(new DeferredCallGroup(this, responsed, "Loaded empty bid", 9));
    }

    @Override
    public boolean isReady() {
        return super.isReady() && bidResponsed != null;
    }

    @Override
    public void parseResponse(BidRequestBuilder builder) {
        BidManager bidManager;
        // The token is emptied when a new request starts; createAgent writes the winning token
        // back.
        bridgeIds.setBidToken("");
        awaitingWinNotice = true;
        double floor = builder.bidFloor;
        context = builder.context.getApplicationContext();

        // Floors of zero or less send a null price. Otherwise, with the English locale the
        // separator is always a dot: 1.256 becomes "1.26" and 2.0 becomes "2".
        String floorPrice = null;
        if (floor > 0) {
            DecimalFormatSymbols symbols =
                    DecimalFormatSymbols.getInstance(Locale.ENGLISH);
            floorPrice = new DecimalFormat("#.##", symbols).format(floor);
        }

        BannerSize size = bannerSize;
        if (size == null) {
            bidManager = new BidManager(bridgeIds.getPlacementId(),
                    bridgeIds.getUnitId(), floorPrice);

        } else {
            // Banner requests also send the banner width and height.
            BannerBidRequestParams requestParams = new BannerBidRequestParams(bridgeIds.getPlacementId(),
                    bridgeIds.getUnitId(), floorPrice, size.getWidth(), size.getHeight());
            bidManager = new BidManager(requestParams);
        }

        bidManager.setBidListener(this);
        bidManager.bid();
    }

    @Override
    public MediationAgent createAgent() {
        BidResponsed bid = bidResponsed;
        // Call only when isReady is true, because bidResponsed is used without a null check. The
        // token is written into the shared ids that the new agent loads from.
        bridgeIds.setBidToken(bid.getBidToken());
        MediationAgent agent;
        // adType 2 maps to kind 0 and adType 4 to kind 1; adType 1 gives a banner or native agent,
        // and any other value throws FormatNotSupportedException.
        switch (adType) {
            case 2:
                agent = new MintegralBidFullscreenAd(bridgeIds, 0);
                break;
            case 1:
                if (bannerSize != null) {
                    agent = new MintegralBannerAd(bridgeIds, bannerSize);
                } else {
                    agent = new NativeAdAdapter(bridgeIds);
                }
                break;
            case 4:
                agent = new MintegralBidFullscreenAd(bridgeIds, 1);
                break;
            default:
                throw new FormatNotSupportedException(0);
        }
        return agent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
