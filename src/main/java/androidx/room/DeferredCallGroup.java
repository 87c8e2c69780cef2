/*
 * Packs a target, an argument, a payload and an action code so that one Runnable can later make
 * one of many calls. run copies the fields into locals and switches on action. Each case casts the
 * three objects to the types that code expects, makes one call and returns. The three constructors
 * differ only in parameter order, so the caller must pair each code with objects of the matching
 * types; a mismatch only shows up as a ClassCastException when run executes. Codes 8 and 9 handle
 * bid results: they fill the adapter's bid, network and expiry fields and then report success, or
 * report a failure. Every code without a case of its own runs the default call.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.cleversolutions.adapters.admob.AppOpenAdAgent;
import com.cleversolutions.internal.impl.AppOpenAdRequest;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.my.target.e6_2;
import com.my.target.g2_2;
import com.my.target.o2_2;
import com.my.target.r6_2;
import com.my.target.v5_2;
import com.my.target.y4_2;
import com.my.target.y8_2;
import com.vungle.warren.AppOpenLoadListener;

import l5.i_2;

/** Runs one of several deferred calls, chosen by {@code action}. */
public final class DeferredCallGroup implements Runnable {

    /**
     * Picks the branch in run. Because the field is final, the call is fixed when the object is
     * built. Any value not listed, such as 0 or 7, goes to the default branch.
     */
    public final int action;

    public final Object target;

    public final Object argument;

    public final Object payload;

    /**
     * The Object constructor takes action last, after target, argument and payload in field order.
     */
    public DeferredCallGroup(Object target, Object argument, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Both String constructors fill the same fields as the Object one; only the parameter order
     * differs.
     */
    public DeferredCallGroup(Object target, Object payload, String argument, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    public DeferredCallGroup(String argument, Object target, Object payload, int action) {
        this.action = action;
        this.argument = argument;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fields are read into locals once, so each case works only with the locals.
        int action = this.action;
        // Stays null except in case 9, where it is set only for a price that passes the check and
        // parses.
        Double bidPrice = null;
        Object payload = this.payload;
        Object argument = this.argument;
        Object target = this.target;
        // Each code fixes the casts of target, argument and payload. Codes without a case of their
        // own go to the default branch.
        switch (action) {
            case 3:
                com.applovin.exoplayer2.b.g_2.a_2.f((com.applovin.exoplayer2.b.g_2.a_2) target, (v_2) argument,
                        (com.applovin.exoplayer2.c.h_2) payload);
                return;
            case 4:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) target,
                        (com.applovin.exoplayer2.d.g_2) argument, (Exception) payload);
                return;
            case 5:
                q_2.a_2.c((q_2.a_2) target, (q_2) argument, (m_2) payload);
                return;
            case 6:
                n_2.a_2.c((n_2.a_2) target, (v_2) argument, (com.applovin.exoplayer2.c.h_2) payload);
                return;
            case 8: {
                com.cleversolutions.adapters.inmobi.InMobiBidding adapter = (com.cleversolutions.adapters.inmobi.InMobiBidding) target;
                AdMetaInfo info = (AdMetaInfo) argument;
                InMobiAdRequestStatus status = (InMobiAdRequestStatus) payload;
                // Both checks throw when the value is null, before any adapter field changes; info
                // is not checked because null is a valid outcome.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "$status");
                // A non-null info means a bid arrived. With null, the request failed and status is
                // reported through f.
                if (info != null) {
                    // Falls back to the default name when the bid JSON has no adSourceName.
                    String sourceName = info.getBidInfo().optString("adSourceName", "InMobi");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sourceName, "jsonBid.optString(\"adSou\u2026eName\", AdNetwork.INMOBI)");
                    adapter.networkName = sourceName;
                    // The bid value from the response becomes the price inside the new Bid.
                    double bid = info.getBid();
                    adapter.bidResponse = new com.cleversolutions.ads.bidding.Bid(bid);
                    // The bid expires 300000 ms (5 minutes) after now; for example, now = 1000
                    // gives 301000.
                    adapter.expiresAt = System.currentTimeMillis() + 300000L;
                    // Called only after networkName, bidResponse and expiresAt are all set, so
                    // success handling sees the new values.
                    adapter.onBidSuccess();
                } else {
                    // The request status is turned into a result by InMobiHelper.toBidResult, and
                    // the adapter's fields stay as they were.
                    adapter.onResult(com.cleversolutions.adapters.inmobi.InMobiHelper.toBidResult(status));
                }
                return;
            }
            case 9: {
                com.cleversolutions.adapters.mintegral.MintegralBidder adapter = (com.cleversolutions.adapters.mintegral.MintegralBidder) target;
                BidResponsed response = (BidResponsed) payload;
                String reason = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                // A null response means no bid, and the reason text is passed on.
                if (response == null) {
                    // The adapter's bid fields are left untouched, and no loss notice is sent
                    // because there is no response to send it on.
                    adapter.onResult(com.google.android.play.core.assetpacks.MediationUtils.mintegralBidResult(reason));
                } else {
                    String price = response.getPrice();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(price, "response.price");
                    try {
                        // A price that fails the check, or passes it but does not parse, leaves
                        // bidPrice null.
                        if (kotlin.text.StringsKt.toDoubleOrNull(price) != null) {
                            bidPrice = Double.parseDouble(price);
                        }
                    } catch (NumberFormatException ignored) {
                        // Not a number: bidPrice stays null.
                    }
                    StringBuilder builder;
                    // For a missing or non-numeric price, a loss notice is sent and the raw price
                    // goes into the failure text.
                    if (bidPrice == null) {
                        // The loss notice is sent with the adapter's context before the failure
                        // text is built.
                        response.sendLossNotice(adapter.context, BidLossCode.bidPriceNotHighest());
                        builder = new StringBuilder("Price is empty or not Double: ");
                        builder.append(response.getPrice());
                    } else {
                        String bidToken = response.getBidToken();
                        // A parsed price alone is not enough: without a bid token, a loss notice
                        // is sent and a failure is reported.
                        if (bidToken != null) {
                            // The token is stored in bridgeIds before the Bid is built, so it is
                            // in place when onBidSuccess runs.
                            adapter.bridgeIds.setBidToken(bidToken);
                            String bidId = response.getBidId();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bidId, "response.bidId");
                            String currency = response.getCur();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currency, "response.cur");
                            // The Bid carries the bid id, currency, parsed price and token;
                            // bidResponsed keeps the raw response next to it.
                            adapter.bidResponse = new com.cleversolutions.ads.bidding.Bid(bidId, currency, bidPrice, bidToken, 3);
                            adapter.bidResponsed = response;
                            // The same five-minute window as case 8 applies: a current time of
                            // 1000 gives an expiry of 301000.
                            adapter.expiresAt = System.currentTimeMillis() + 300000L;
                            adapter.onBidSuccess();
                            // Returning here skips the failure report at the end.
                            return;
                        }
                        response.sendLossNotice(adapter.context, BidLossCode.bidPriceNotHighest());
                        builder = new StringBuilder("AdMarkup is empty with price: ");
                        builder.append(bidPrice);
                    }
                    // Both failure branches end here, for example with "Price is empty or not
                    // Double: abc" or "AdMarkup is empty with price: 1.25".
                    adapter.failBid(builder.toString());
                }
                return;
            }
            case 10: {
                AppOpenAdAgent agent = (AppOpenAdAgent) target;
                Context context = (Context) argument;
                AppOpenAdRequest manager = (AppOpenAdRequest) payload;
                // Context and manager are checked before logging or loading. The agent is not
                // checked, so a null agent fails later, at loadAd.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                // The debug log is written only while the registry's debug flag is set.
                if (AdsRegistry.debugMode) {
                    Log.d("CAS", "AppOpenAd Begin load adapter ad");
                }
                // The orientation flag and the pending callback are read from the manager just
                // before the load starts.
                boolean flag = manager.landscape;
                AppOpenLoadListener pending = manager.loadCallback;
                agent.loadAd(context, flag, pending);
                // The callback is cleared after being passed to loadAd, so a later run passes null
                // unless it is set again.
                manager.loadCallback = null;
                return;
            }
            case 16: {
                i_2 service = (i_2) target;
                Intent intent = (Intent) argument;
                TaskCompletionSource source = (TaskCompletionSource) payload;
                int unused = i_2.h;
                // getClass() throws NullPointerException when service is null, so a null target
                // fails before b runs and before the task is completed.
                service.getClass();
                // finally completes the task with null even if b throws. The exception still
                // propagates out of run.
                try {
                    service.b(intent);
                } finally {
                    // Whoever waits on the source's Task sees it succeed with null, whether b
                    // returned or threw.
                    source.setResult(null);
                }
                return;
            }
            case 17: {
                BiConsumer consumer = (BiConsumer) target;
                String key = (String) argument;
                q5.c_2 value = (q5.c_2) payload;
                int unused = q5.f_2.e;
                // The consumer receives the String key first and the value second.
                consumer.accept(key, value);
                return;
            }
            // These calls take argument first and target second, so the casts follow each callee's
            // parameter order rather than the field order.
            case 18:
                PangleAdapter.l((String) argument, (PAGBannerRequest) target, (com.ironsource.adapters.pangle.a_2) payload);
                return;
            case 19:
                // Unlike cases 18, 20 and 21, this one casts target to Context and takes the
                // adapter itself from payload.
                PangleAdapter.k((Context) target, (PAGConfig) argument, (PangleAdapter) payload);
                return;
            case 20:
                PangleAdapter.i((String) argument, (PAGRewardedRequest) target, (com.ironsource.adapters.pangle.c_2) payload);
                return;
            case 21:
                PangleAdapter.n((String) argument, (PAGInterstitialRequest) target, (com.ironsource.adapters.pangle.b) payload);
                return;
            case 22:
                g2_2.e((g2_2) target, (y4_2) argument, (Context) payload);
                return;
            case 23:
                // This call takes payload before argument, so its argument order differs from
                // cases 22 and 24.
                com.my.target.l_2.a((com.my.target.l_2) target, (com.my.target.o_2) payload, (String) argument);
                return;
            case 24:
                com.my.target.l_2.c((com.my.target.l_2) target, (y4_2) argument, (Context) payload);
                return;
            case 25:
                o2_2.e((o2_2) target, (y4_2) argument, (Context) payload);
                return;
            case 26:
                r6_2.a((r6_2) target, (e6_2) argument, (Context) payload);
                return;
            case 27:
                // Cases 27 and 28 call methods named a with different target types, and the cast
                // on target selects the overload.
                v5_2.a((String) argument, (r7.b) target, (Context) payload);
                return;
            case 28:
                v5_2.a((String) argument, (r7.c_2) target, (Context) payload);
                return;
            default:
                // Every unlisted code ends up here, so it must carry a y8_2 target, a String
                // argument and a Context payload, or the casts throw.
                y8_2.a((y8_2) target, (String) argument, (Context) payload);
                return;
        }
    }
}
