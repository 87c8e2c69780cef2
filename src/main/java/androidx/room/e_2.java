package androidx.room;

import ad.a0_2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import c2.b0_2;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.cleversolutions.internal.services.o_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.q0_2;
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
import com.vungle.warren.r1_2;

import app.media.d0_2;
import app.media.g0_2;
import app.media.i1_2;
import app.media.m2_2;
import app.media.z1_2;

import g1.k_2;

import h1.l_2;

import i4.c0_2;
import i4.f0_2;
import i4.v0_2;

import java.util.List;

import l5.i_2;

import sd.y;

import v2.t_2;
import v2.u_2;

/** Runs one of several deferred calls, chosen by {@code action}. */
public final class e_2 implements Runnable {

    public final int action;

    public final Object target;

    public final Object argument;

    public final Object payload;

    public e_2(Object target, Object argument, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Both String constructors fill the same fields as the Object one; only the parameter order
     * differs.
     */
    public e_2(Object target, Object payload, String argument, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    public e_2(String argument, Object target, Object payload, int action) {
        this.action = action;
        this.argument = argument;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        // Stays null except in case 9, where it is set only for a price that passes the check and
        // parses.
        Double bidPrice = null;
        Object payload = this.payload;
        Object argument = this.argument;
        Object target = this.target;
        // Each code fixes the casts of target, argument and payload. Codes above 28 or below 0 go
        // to the default branch.
        switch (action) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) target, (String) argument, (Object[]) payload);
                return;
            case 1:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target, (String) argument, (List) payload);
                return;
            case 2:
                WorkerUpdater.c((SettableFuture) target, (WorkManagerImpl) argument, (WorkRequest) payload);
                return;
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
            case 7: {
                com.cleversolutions.adapters.adcolony.f_2 adapter = (com.cleversolutions.adapters.adcolony.f_2) target;
                com.cleversolutions.internal.bidding.a_2 request = (com.cleversolutions.internal.bidding.a_2) payload;
                String text = (String) argument;
                int unused = com.cleversolutions.adapters.adcolony.f_2.t;
                a0_2.n(adapter, "this$0");
                a0_2.n(request, "$request");
                // Any Throwable from the request is reported through C instead of leaving run. A
                // null message is replaced by a fixed text.
                try {
                    adapter.M(request, text);
                } catch (Throwable error) {
                    String localizedMessage = error.getLocalizedMessage();
                    adapter.C(localizedMessage == null ? "Request failed" : localizedMessage);
                }
                return;
            }
            case 8: {
                com.cleversolutions.adapters.inmobi.f_2 adapter = (com.cleversolutions.adapters.inmobi.f_2) target;
                AdMetaInfo info = (AdMetaInfo) argument;
                InMobiAdRequestStatus status = (InMobiAdRequestStatus) payload;
                int unused = com.cleversolutions.adapters.inmobi.f_2.s;
                a0_2.n(adapter, "this$0");
                a0_2.n(status, "$status");
                // A non-null info means a bid arrived. With null, the request failed and status is
                // reported through f.
                if (info != null) {
                    // Falls back to the default name when the bid JSON has no adSourceName.
                    String sourceName = info.getBidInfo().optString("adSourceName", "InMobi");
                    a0_2.m(sourceName, "jsonBid.optString(\"adSou\u2026eName\", AdNetwork.INMOBI)");
                    adapter.r = sourceName;
                    double bid = info.getBid();
                    adapter.n = new com.cleversolutions.ads.bidding.b(bid);
                    // The bid expires 300000 ms (5 minutes) after now; for example, now = 1000
                    // gives 301000.
                    adapter.l = System.currentTimeMillis() + 300000L;
                    adapter.E();
                } else {
                    adapter.f(y.f(status));
                }
                return;
            }
            case 9: {
                com.cleversolutions.adapters.mintegral.d_2 adapter = (com.cleversolutions.adapters.mintegral.d_2) target;
                BidResponsed response = (BidResponsed) payload;
                String reason = (String) argument;
                int unused = com.cleversolutions.adapters.mintegral.d_2.v;
                a0_2.n(adapter, "this$0");
                // A null response means no bid, and the reason text is passed on.
                if (response == null) {
                    adapter.f(q0_2.c(reason));
                } else {
                    String price = response.getPrice();
                    a0_2.m(price, "response.price");
                    try {
                        // A price that fails the check, or passes it but does not parse, leaves
                        // bidPrice null.
                        if (rd.e_2.a.a(price)) {
                            bidPrice = Double.parseDouble(price);
                        }
                    } catch (NumberFormatException ignored) {
                        // Not a number: bidPrice stays null.
                    }
                    StringBuilder builder;
                    // For a missing or non-numeric price, a loss notice is sent and the raw price
                    // goes into the failure text.
                    if (bidPrice == null) {
                        response.sendLossNotice(adapter.t, BidLossCode.bidPriceNotHighest());
                        builder = new StringBuilder("Price is empty or not Double: ");
                        builder.append(response.getPrice());
                    } else {
                        String bidToken = response.getBidToken();
                        // A parsed price alone is not enough: without a bid token, a loss notice
                        // is sent and a failure is reported.
                        if (bidToken != null) {
                            adapter.q.setBidToken(bidToken);
                            String bidId = response.getBidId();
                            a0_2.m(bidId, "response.bidId");
                            String currency = response.getCur();
                            a0_2.m(currency, "response.cur");
                            double doubleValue = bidPrice;
                            adapter.n = new com.cleversolutions.ads.bidding.b(bidId, currency, doubleValue, bidToken, 3);
                            adapter.s = response;
                            adapter.l = System.currentTimeMillis() + 300000L;
                            adapter.E();
                            // Returning here skips the failure report at the end.
                            return;
                        }
                        response.sendLossNotice(adapter.t, BidLossCode.bidPriceNotHighest());
                        builder = new StringBuilder("AdMarkup is empty with price: ");
                        builder.append(bidPrice);
                    }
                    adapter.C(builder.toString());
                }
                return;
            }
            case 10: {
                com.cleversolutions.ads.mediation.a_2 agent = (com.cleversolutions.ads.mediation.a_2) target;
                Context context = (Context) argument;
                com.cleversolutions.internal.impl.b manager = (com.cleversolutions.internal.impl.b) payload;
                a0_2.n(context, "$context");
                a0_2.n(manager, "this$0");
                // The debug log is written only while o_2.k is set.
                if (o_2.k) {
                    Log.d("CAS", "AppOpenAd Begin load adapter ad");
                }
                boolean flag = manager.g;
                r1_2 pending = manager.h;
                ((com.cleversolutions.adapters.admob.c_2) agent).y(context, flag, pending);
                // h is cleared after being passed to y, so a later run passes null unless h is set
                // again.
                manager.h = null;
                return;
            }
            case 11: {
                i1_2 owner = (i1_2) target;
                c0_2 queueSource = (c0_2) argument;
                c2.v_2 readingPeriod = (c2.v_2) payload;
                owner.getClass();
                v0_2 queue = queueSource.n0();
                e1.o_2 collector = (e1.o_2) owner.c;
                z1_2 player = collector.i;
                player.getClass();
                t0.h_2 tracker = collector.f;
                tracker.getClass();
                // b is always replaced, but e and f change only for a non-empty queue. An empty
                // queue keeps their old values.
                tracker.b = f0_2.m(queue);
                if (!queue.isEmpty()) {
                    tracker.e = (c2.v_2) queue.get(0);
                    // Throws NullPointerException for a null readingPeriod, but only when the
                    // queue is non-empty.
                    readingPeriod.getClass();
                    tracker.f = readingPeriod;
                }
                // d is computed only while it is null and is kept afterwards.
                if ((c2.v_2) tracker.d == null) {
                    tracker.d = t0.h_2.e(player, (f0_2) tracker.b, (c2.v_2) tracker.e, (m2_2) tracker.a);
                }
                tracker.l(((g0_2) player).n());
                return;
            }
            case 12: {
                com.android.billingclient.api.g_2 holder = (com.android.billingclient.api.g_2) target;
                d1.q0_2 format = (d1.q0_2) argument;
                k_2 evaluation = (k_2) payload;
                d0_2 listener = (d0_2) holder.e;
                int unused = u2.a0_2.a;
                listener.getClass();
                g0_2 player = ((d0_2) holder.e).c;
                player.getClass();
                e1.o_2 collector = (e1.o_2) player.q;
                e1.b eventTime = collector.q();
                // Mirrors case 15, differing only in event code 1009 and variant 0. Keep each pair
                // matched.
                collector.r(eventTime, 1009, new e1.c_2(eventTime, format, evaluation, 0));
                return;
            }
            case 13: {
                l_2 eventInfo = (l_2) target;
                h1.m_2 listener = (h1.m_2) argument;
                Exception error = (Exception) payload;
                listener.l(eventInfo.a, eventInfo.b, error);
                return;
            }
            case 14: {
                c2.a0_2 eventInfo = (c2.a0_2) target;
                b0_2 listener = (b0_2) argument;
                c2.q_2 load = (c2.q_2) payload;
                listener.j(eventInfo.a, eventInfo.b, load);
                return;
            }
            case 15: {
                t_2 renderer = (t_2) target;
                d1.q0_2 format = (d1.q0_2) argument;
                k_2 evaluation = (k_2) payload;
                renderer.getClass();
                int unused = u2.a0_2.a;
                u_2 listener = renderer.b;
                listener.getClass();
                g0_2 player = ((d0_2) listener).c;
                player.getClass();
                e1.o_2 collector = (e1.o_2) player.q;
                e1.b eventTime = collector.q();
                collector.r(eventTime, 1017, new e1.c_2(eventTime, format, evaluation, 1));
                return;
            }
            case 16: {
                i_2 service = (i_2) target;
                Intent intent = (Intent) argument;
                TaskCompletionSource source = (TaskCompletionSource) payload;
                int unused = i_2.h;
                service.getClass();
                // finally completes the task with null even if b throws. The exception still
                // propagates out of run.
                try {
                    service.b(intent);
                } finally {
                    source.setResult(null);
                }
                return;
            }
            case 17: {
                BiConsumer consumer = (BiConsumer) target;
                String key = (String) argument;
                q5.c_2 value = (q5.c_2) payload;
                int unused = q5.f_2.e;
                consumer.accept(key, value);
                return;
            }
            // These calls take argument first and target second, so the casts follow each callee's
            // parameter order rather than the field order.
            case 18:
                PangleAdapter.l((String) argument, (PAGBannerRequest) target, (com.ironsource.adapters.pangle.a_2) payload);
                return;
            case 19:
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
                v5_2.a((String) argument, (r7.b) target, (Context) payload);
                return;
            case 28:
                v5_2.a((String) argument, (r7.c_2) target, (Context) payload);
                return;
            default:
                y8_2.a((y8_2) target, (String) argument, (Context) payload);
                return;
        }
    }
}
