/*
 * Implements many unrelated listener, callback and function interfaces in one class, so each use
 * is a single object holding a payload and a kind. Both fields are final and set once in the
 * constructor. Every interface method casts payload to the type its branch needs, and where a
 * method serves several uses it switches on kind, with the default branch taking every kind not
 * listed. Callers must pair the method they call with the kind they built, or the cast fails.
 * Checked exceptions thrown inside apply and then leave unchanged through rethrow.
 */
package androidx.constraintlayout.core.state;

import actions.ActionCallback;

import ads.AdsInitListener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import backend.HttpRequest;
import backend.HttpResponse;
import backend.TransportBackend;

import app.billing2.SubscriptionState;

import builders.CountAccumulator;

import codec.CodecDescriptor;
import codec.CodecQueryException;
import codec.ScoreProvider;

import com.applovin.exoplayer2.c.i_2;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.ConsentFlow;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.internal.impl.AdsSettingsImpl;
import com.cleversolutions.internal.impl.ManagerBuilderImpl;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.base.Supplier;
import com.google.android.material.search.SearchBar;
import com.inmobi.media.ab_2;
import com.inmobi.media.da_2;
import com.inmobi.media.ei;
import com.inmobi.media.er;
import com.my.target.InstreamResearch;
import com.my.target.a4_2;
import com.my.target.b0_2;
import com.my.target.b4_2;
import com.my.target.c7_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.d2_2;
import com.my.target.d5_2;
import com.my.target.f5_2;
import com.my.target.l2_2;
import com.my.target.l_2;
import com.my.target.n0_2;
import com.my.target.n6_2;
import com.my.target.n9_2;
import com.my.target.o_2;
import com.my.target.p8_2;
import com.my.target.p9_2;
import com.my.target.q0_2;
import com.my.target.r0_2;
import com.my.target.r9_2;
import com.my.target.s8_2;
import com.my.target.s_2;
import com.my.target.u2_2;
import com.my.target.v0_2;
import com.my.target.v3_2;
import com.my.target.w2_2;
import com.my.target.y6_2;
import com.sdk.billinglibrary.BillingActivity;
import com.sdk.billinglibrary.BillingOfferActivity;
import com.yandex.mobile.ads.impl.cv0;
import com.yandex.mobile.ads.impl.qf;

import encoders.EncodingException;

import evaluation.EvaluationContext;

import eventstore.DroppedEventsSource;
import eventstore.EventCleaner;
import eventstore.EventStore;
import eventstore.MetadataEntry;
import eventstore.StoreFunction;
import eventstore.StoreOperation;

import expressions.ColorParser;

import helpers.RateDialogHelper;

import alrenor.finder.cameradetector.App;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function2;

import metrics.DroppedEventReport;

import model.LogResponse;

import player.DeviceDetails;
import player.ListValidators;
import player.PlayerHandler;
import player.PlayerListener;
import player.TrackFormat;

import registry.MediationRegistry;

import scheduling.PendingWork;
import scheduling.WorkInitializer;
import scheduling.WorkScheduler;

import app.task.CriticalSection;

import time.TimeSource;

import transport.DeliveryContext;

import variables.Variable;

import video.FrameReleaseHelper;
import video.VideoDimensions;

/**
 * Multiplexed listener class for implementing multiple types of listeners
 */
public final class CallbackGroup implements
        Interpolator,
        FragmentResultListener,
        CancellationSignal.OnCancelListener,
        NavigationBarView.OnItemSelectedListener,
        com.applovin.exoplayer2.e.a_2.d_2,
        i_2.a_2,
        com.applovin.exoplayer2.m.m_2.b.a_2,
        CriticalSection,
        StoreFunction,
        ListenerSet.Event,
        Consumer,
        ScoreProvider,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        Continuation,
        SuccessContinuation,
        ab_2,
        er.c_2,
        u2_2.b,
        a4_2.b,
        b0_2.e_2.a_2,
        com.my.target.d_2.a_2,
        n0_2.a_2,
        v0_2.a_2,
        f5_2.b.a_2,
        s_2.a_2,
        y6_2.a_2,
        d2_2.a_2,
        p9_2.a_2,
        l_2.b,
        q0_2.a_2,
        r9_2.d_2,
        ActionCallback,
        ColorParser,
        cv0.b,
        qf.a_2,
        Supplier {

    // kind selects which callback the bound payload receives.
    public final int kind;
    /**
     * Shared by every method. Because it is final, one instance serves one use for its whole life.
     */
    public final Object payload;

    /**
     * Runs one store job chosen by kind. Kind 10 passes an age cutoff into a transaction and
     * returns its Integer result, 11 runs a store operation, 12 builds the dropped-event report,
     * and the default reschedules the pending deliveries.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 10: {
                // payload must be both an EventCleaner and an EventStore, since it passes through
                // both casts.
                EventStore target = (EventStore) (EventCleaner) payload;
                long nowMs = ((TimeSource) target.wallClock).getTime();
                // Cutoff time for old events: with now 10,000 ms and a maximum age of 3,000 ms,
                // the cutoff is 7,000 ms.
                long elapsed = nowMs - target.config.maxEventAgeMs;
                // The transaction must return an Integer, because the result is unboxed with
                // intValue.
                return ((Integer) target.inTransaction(new com.applovin.exoplayer2.a.i_2(target, elapsed, 1))).intValue();
            }
            // Runs the store operation inside a transaction and returns no value.
            case 11: {
                WorkInitializer target = (WorkInitializer) payload;
                EventStore store = (EventStore) target.store;
                // StoreOperation kind 0 runs inside the store's transaction, and anything it
                // returns is dropped.
                store.inTransaction(new StoreOperation(store, 0));
                return null;
            }
            case 12: {
                DroppedEventsSource target = (DroppedEventsSource) payload;
                // The same payload is used as an EventStore, so it must be one.
                EventStore store = (EventStore) target;

                CountAccumulator eventCountsByName = new CountAccumulator(2);
                // The map and the accumulator start empty and are passed, together with the store,
                // to the cursor callback.
                HashMap map = new HashMap<>();

                SQLiteDatabase db = store.getDatabase();
                // This kind begins the transaction by hand, unlike the others, which use
                // inTransaction, so the finally block below must end it on every path.
                db.beginTransaction();
                try {
                    DroppedEventReport globalCounts = (DroppedEventReport) EventStore.tryWithCursor(
                            db.rawQuery(
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]
                            ),
                            new com.applovin.exoplayer2.a.i_2(store, map, eventCountsByName, 6)
                    );
                    // Without this call, endTransaction in the finally block rolls the transaction
                    // back even though the query succeeded.
                    db.setTransactionSuccessful();
                    // finally still runs after this return, so the success mark is set before
                    // endTransaction and the work commits.
                    return globalCounts;
                } finally {
                    db.endTransaction();
                }
            }
            default: {
                final PendingWork target = (PendingWork) payload;
                EventStore store = (EventStore) target.store;
                // Every delivery context returned by the store query is handed to the scheduler,
                // one call each.
                java.lang.Iterable it = (java.lang.Iterable) store.inTransaction(new b(27));
                // Scheduling starts only after inTransaction has returned, so it runs outside the
                // transaction.
                java.util.Iterator iterator = it.iterator();
                while (iterator.hasNext()) {
                    ((WorkScheduler) target.scheduler).schedule((DeliveryContext) iterator.next(), 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Kind 9 posts a gzip-compressed JSON request and maps the reply to an HttpResponse. Every
     * other kind fills the payload map from the cursor passed in. Both bodies sit in one try, so
     * checked exceptions can leave through rethrow.
     */
    @Override
    public Object apply(Object o) {
        try {
            switch (kind) {
                case 9: {
                    final TransportBackend target = (TransportBackend) payload;
                    final HttpRequest request = (HttpRequest) o;

                    URL url = request.url;
                    String logTag = MediationRegistry.tag("CctTransportBackend");
                    // Request logging happens only when the tag is loggable at INFO.
                    if (Log.isLoggable(logTag, Log.INFO)) {
                        Log.i(logTag, String.format("Making request to: %s", url));
                    }

                    // Connect timeout is fixed at 30 seconds; the read timeout comes from the
                    // backend.
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(target.readTimeout);
                    // Output must be enabled before getOutputStream, which carries the request
                    // body.
                    connection.setDoOutput(true);

                    // Redirects are not followed here; a 301, 302 or 307 is handed back to the
                    // caller with its Location as a URL.
                    connection.setInstanceFollowRedirects(false);

                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));

                    // The body below is always gzipped, which matches this header.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");

                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // A connection failure becomes a synthetic 500 and any other encode or I/O
                    // failure a 400, so the caller always gets an HttpResponse for these cases.
                    // The narrower catch must stay first because both of its exceptions are
                    // IOExceptions.
                    try {
                        // getOutputStream connects if needed, so a host that cannot be resolved or
                        // reached fails here and takes the 500 branch.
                        OutputStream out = connection.getOutputStream();
                        try {
                            OutputStream gzipped = new GZIPOutputStream(out);
                            try {
                                target.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipped)));
                            } catch (Throwable e) {
                                // On failure the gzip stream is closed, and an error from that
                                // close is attached as suppressed, so the encoder's error is the
                                // one rethrown.
                                try {
                                    gzipped.close();
                                } catch (Throwable e2) {
                                    e.addSuppressed(e2);
                                }
                                throw e;
                            }
                            // Closing the gzip stream writes the gzip trailer; the body has to be
                            // complete before getResponseCode below sends the request and waits
                            // for the reply.
                            gzipped.close();
                        } catch (Throwable e) {
                            // The same pattern closes the raw stream when writing failed.
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Throwable e2) {
                                    e.addSuppressed(e2);
                                }
                            }
                            throw e;
                        }

                        if (out != null) {
                            // On success the raw stream is closed after the gzip stream.
                            out.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        MediationRegistry.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        // Example: an unknown host gives HttpResponse(500, null, 0).
                        return new HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        MediationRegistry.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        // Example: an encoder failure or a write error gives HttpResponse(400,
                        // null, 0).
                        return new HttpResponse(400, null, 0L);
                    }

                    // Sends the finished body and waits for the status. An IOException here is not
                    // caught above, so it leaves through rethrow.
                    int responseCode = connection.getResponseCode();
                    String statusTag = MediationRegistry.tag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    MediationRegistry.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    MediationRegistry.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

                    // Example: a 302 whose Location names another URL returns HttpResponse(302,
                    // that URL, 0), and going there is left to the caller.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpResponse(responseCode, new URL(location), 0L);
                    }

                    // Any other status besides 200 carries no URL and a zero wait; the body is
                    // read only on 200.
                    if (responseCode != 200) {
                        // Example: a 503 returns HttpResponse(503, null, 0) without its body being
                        // read.
                        return new HttpResponse(responseCode, null, 0L);
                    }

                    // Only a 200 gets here; the body is JSON, read by LogResponse.fromJson.
                    InputStream in = connection.getInputStream();
                    HttpResponse response;
                    try {
                        // The body is inflated only when the server marks it as gzip, since
                        // Accept-Encoding does not force a compressed reply.
                        InputStream maybeGzip = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                ? new GZIPInputStream(in)
                                : in;

                        try {
                            // The server's requested delay before the next request goes into the
                            // response unchanged.
                            long waitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(maybeGzip))).nextRequestWaitMillis;
                            response = new HttpResponse(responseCode, null, waitMillis);
                        } catch (Throwable e) {
                            // The same close-and-suppress pattern as for the request, once for the
                            // possibly inflating stream and once for the raw stream.
                            try {
                                if (maybeGzip != null) maybeGzip.close();
                            } catch (Throwable e2) {
                                e.addSuppressed(e2);
                            }
                            throw e;
                        }
                        if (maybeGzip != null) maybeGzip.close();
                    } catch (Throwable e) {
                        try {
                            if (in != null) in.close();
                        } catch (Throwable e2) {
                            e.addSuppressed(e2);
                        }
                        throw e;
                    }
                    if (in != null) in.close();
                    // Returned only after both streams have been closed.
                    return response;
                }
                default: {
                    Map map = (Map) payload;

                    // The cursor is read to its end but not closed here.
                    Cursor cursor = (Cursor) o;

                    // Groups rows by backend id in column 0. Each id gets one set, created on its
                    // first row, holding entries built from columns 1 and 2.
                    while (cursor.moveToNext()) {
                        long backendId = cursor.getLong(0);
                        // Example: rows (7, a, x), (7, b, y) and (9, c, z) leave key 7 with two
                        // entries and key 9 with one. Keys are boxed as Long, so lookups in this
                        // map must use Long, not Integer.
                        Set set = (Set) map.get(backendId);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(backendId, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable e) {
            // Checked exceptions from either branch (IOException, MalformedURLException and the
            // like) pass through unchanged instead of being wrapped.
            throw rethrow(e);
        }
    }

    /**
     * Builds a player component from the Context payload: 0 a renderers factory, 1 a media source
     * factory with the default extractors, 2 a track selector, and any other kind the shared
     * bandwidth meter. Kinds 0 to 2 return a new object on every call.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                final Context ctx = (Context) payload;
                return new DefaultRenderersFactory(ctx);
            }
            case 1: {
                final Context ctx = (Context) payload;
                return new DefaultMediaSourceFactory(ctx, new DefaultExtractorsFactory());
            }
            case 2: {
                final Context ctx = (Context) payload;
                return new DefaultTrackSelector(ctx);
            }
            default: {
                final Context ctx = (Context) payload;
                // One meter for the process, built from the first caller's context.
                return DefaultBandwidthMeter.getSingletonInstance(ctx);
            }
        }
    }

    /**
     * Each call reads the variable's value at that moment, so a change to the variable shows on
     * the next call.
     */
    @Override
    public Object get(String variableName) {
        EvaluationContext context = (EvaluationContext) payload;
        Variable variable = context.variableController.getVariable(variableName);
        // Yields null when the controller has no variable by that name.
        return variable == null ? null : variable.getValue();
    }

    /**
     * kind picks the branch every method takes, and payload is cast to the type that branch
     * expects. A payload of any other type fails with ClassCastException on the first call.
     */
    public CallbackGroup(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 6 passes the payload and the buffer to the static a on c_2, and any other kind calls a
     * on a d_2 payload. In both cases the buffer must be a k_2.
     */
    @Override
    public final void releaseOutputBuffer(final i_2 k) {
        switch (kind) {
            case 6: {
                com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) payload, (com.applovin.exoplayer2.i.k_2) k);
                break;
            }
            default: {
                ((com.applovin.exoplayer2.i.d_2) payload).a((com.applovin.exoplayer2.i.k_2) k);
                break;
            }
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        switch (kind) {
            case 5:
                // Kind 5 leaves the whole conversion to the payload.
                return ((com.applovin.exoplayer2.e.p_2) payload).a(timeUs);
            default: {
                FlacStreamMetadata info = (FlacStreamMetadata) payload;
                // Converts microseconds to a sample index and clamps it to the last sample. At
                // 44,100 Hz, 1,500,000 us gives 66,150; a time past the end gives totalSamples -
                // 1.
                return Util.constrainValue(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
            }
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The cast to T is erased at run
     * time, so the original exception leaves unchanged; the RuntimeException return type only lets
     * callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Kinds 9, 11, 13, 15 and 19 each call their own target; every other kind finishes the bound
     * activity.
     */
    @Override
    public void a() {
        switch (kind) {
            case 9: {
                b0_2.g((b0_2) payload);
                break;
            }
            case 11: {
                ((c7_2) payload).a();
                break;
            }
            case 13: {
                f5_2.g((f5_2) payload);
                break;
            }
            case 15: {
                l2_2.a((l2_2) payload);
                break;
            }
            case 19: {
                ((r0_2) payload).a();
                break;
            }
            // Every kind not listed, including kinds built for other methods, ends here and needs
            // a MyTargetActivity payload.
            default: {
                ((MyTargetActivity) payload).finish();
                break;
            }
        }
    }

    /**
     * kind is not read. The three values go unchanged, together with the payload, to the static
     * helper.
     */
    @Override
    public void a(long first, long second, long third) {
        com.yandex.mobile.ads.exo.offline.e_2.a((com.yandex.mobile.ads.exo.offline.e_2) payload, first, second, third);
    }

    /**
     * kind is not read, and the payload must be a b4_2.
     */
    @Override
    public void a(Context context) {
        b4_2.a((b4_2) payload, context);
    }

    /**
     * kind is not read, and the cv0 and the int pass through unchanged.
     */
    @Override
    public void a(cv0 cv, int i) {
        com.yandex.mobile.ads.exo.offline.c_2.b((com.yandex.mobile.ads.exo.offline.c_2) payload, cv, i);
    }

    /**
     * payload holds the exception; each listener passed in receives that same instance.
     */
    @Override
    public void accept(Object value) {
        // kind is not read, and value must be an EventDispatcher.
        Exception e = (Exception) payload;

        ((DrmSessionEventListener.EventDispatcher) value).drmSessionManagerError(e);
    }

    /**
     * Kind 7 needs source to be a w2_2 and every other kind an s8_2; the string passes through
     * unchanged.
     */
    @Override
    public void a(o_2 source, String m) {
        switch (kind) {
            case 7: {
                InstreamResearch.a((InstreamResearch) payload, (w2_2) source, m);
                break;
            }
            default: {
                p8_2.a((p8_2) payload, (s8_2) source, m);
            }
        }
    }

    /**
     * Kind 16 passes the flag to the static a on n6_2, and every other kind calls b on an n9_2
     * payload.
     */
    @Override
    public void a(boolean z) {
        switch (kind) {
            case 16: {
                n6_2.a((n6_2) payload, z);
                break;
            }
            default: {
                ((n9_2) payload).b(z);
            }
        }
    }

    /**
     * The curve is looked up from its key on every call; nothing is kept here.
     */
    @Override
    public float getInterpolation(float input) {
        // payload holds the String key that selects the curve.
        return (float) Easing.getInterpolator((String) payload).get(input);
    }

    /**
     * Cancelling the signal cancels the bound operation; kind is not read.
     */
    @Override
    public final void onCancel() {
        ((SpecialEffectsController.Operation) payload).cancel();
    }

    @Override
    public final void onDefaultDisplayChanged(Display defaultDisplay) {
        // Kind 8 hands the display to the payload's own handler, and every other kind updates a
        // FrameReleaseHelper.
        switch (kind) {
            case 8: {
                com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) payload, defaultDisplay);
                break;
            }
            default: {
                FrameReleaseHelper helper = (FrameReleaseHelper) payload;
                // The refresh rate is read only from a display that is present.
                if (defaultDisplay != null) {
                    // Frame period in nanoseconds from the refresh rate: 60 Hz gives 16,666,666
                    // ns, and the offset below is then 13,333,332 ns.
                    helper.vsyncDurationNs = (long) (1E09 / defaultDisplay.getRefreshRate());
                    // The offset is 80% of the vsync duration.
                    helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L;
                } else {
                    Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
                    // With no display the rate is unknown, so both fields get the same marker
                    // value instead of a computed duration.
                    helper.vsyncDurationNs = -9223372036854775807L;
                    helper.vsyncOffsetNs = -9223372036854775807L;
                }
                break;
            }
        }
    }

    /**
     * Returns NavigationUI's answer, which is true when it navigated to the item's destination, so
     * the bar marks the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) payload);
    }

    /**
     * kind is not read; the call goes straight to the a4_2 payload.
     */
    @Override
    public void c() {
        ((a4_2) payload).c();
    }

    /**
     * Kind 12 calls a on a d5_2.e_2 payload, and every other kind calls k on a v3_2.
     */
    @Override
    public void d() {
        switch (kind) {
            case 12: {
                d5_2.e_2 target = (d5_2.e_2) payload;
                target.a();
                break;
            }
            default: {
                v3_2 target = (v3_2) payload;
                target.k();
                break;
            }
        }
    }

    /**
     * Queries store products for a purchase screen. Kind 23 asks for the trial and premium ids for
     * BillingActivity, and every other kind asks for the three offer ids for BillingOfferActivity.
     * Each listener is built with the same ids that were queried.
     */
    @Override
    public final void g() {
        switch (kind) {
            case 23: {
                BillingActivity activity = (BillingActivity) payload;

                // Both product ids come from config as they are, with no fallback when empty.
                String trialId = RateDialogHelper.getConfigString("sub_trial");
                String premiumId = RateDialogHelper.getConfigString("sub_premium");
                ArrayList<String> productIds = new ArrayList<>();
                productIds.add(trialId);
                productIds.add(premiumId);
                activity.billingState.queryProducts(productIds, new com.applovin.exoplayer2.a.ListenerGroup(activity, trialId, premiumId, 13));
                break;
            }
            default: {
                BillingOfferActivity activity = (BillingOfferActivity) payload;

                String weeklyConfig = RateDialogHelper.getConfigString("sub_offer_weekly");
                String trialConfig = RateDialogHelper.getConfigString("sub_offer_trial");
                String lifetimeConfig = RateDialogHelper.getConfigString("sub_offer_lifetime");

                // An empty config value falls back to a fixed product id, so three ids are always
                // queried.
                String weeklyId = weeklyConfig.isEmpty() ? "weeklyacessspecialoffer" : weeklyConfig;
                // Example: an empty sub_offer_trial gives "weeklytrialspecialoffer", while a set
                // value "x" is used as it is.
                String trialId = trialConfig.isEmpty() ? "weeklytrialspecialoffer" : trialConfig;
                String lifetimeId = lifetimeConfig.isEmpty() ? "lifetimespecialoffer" : lifetimeConfig;

                ArrayList<String> productIds = new ArrayList<>();
                // Query order is weekly, trial, lifetime, the same order as the listener's
                // arguments.
                productIds.add(weeklyId);
                productIds.add(trialId);
                productIds.add(lifetimeId);

                activity.billingState.queryProducts(productIds, new com.applovin.impl.mediation.debugger.ui.a.OfferProductsListener(activity, weeklyId, trialId, lifetimeId));
                break;
            }
        }
    }

    @Override
    public void finish() {
        // kind is not read; the payload goes to the static a on da_2.
        da_2.a((da_2) payload);
    }

    /**
     * Ignores its input and always returns an already completed task holding the bound outcome.
     */
    @Override
    public Task then(Object ignored) {
        return Tasks.forResult(payload);
    }

    /**
     * Turns a registration reply bundle into a token string. It uses "registration_id", otherwise
     * "unregistered"; if both are absent, an "error" of "RST" becomes INSTANCE_ID_RESET, any other
     * error is thrown as its own message, and a bundle with none of these fields is
     * SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object then(Task task) {
        // Any failure, the task's own IOException included, leaves through rethrow without
        // wrapping.
        try {
            // getResult with IOException.class rethrows a failed task's IOException as it is.
            BaseBundle response = (Bundle) task.getResult(IOException.class);
            // A task that succeeded with no bundle is treated like an unavailable service.
            if (response == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            String registrationId = response.getString("registration_id");
            if (registrationId == null) {
                registrationId = response.getString("unregistered");
                if (registrationId == null) {
                    String error = response.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // The new Throwable only adds a stack trace to the warning; it is not thrown.
                    Log.w("FirebaseMessaging", "Unexpected response: " + response, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return registrationId;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Kind 22 hands the call on to the CallbackGroup held in payload. Every other kind treats
     * payload as the App and, when the check below passes, sets ad options and starts the ad
     * manager.
     */
    public void h() {
        switch (kind) {
            case 22: {
                ActionCallback listener = (ActionCallback) payload;
                // A null listener is ignored; a non-null one must be a CallbackGroup, since it is cast
                // before the call.
                if (listener != null) {
                    ((CallbackGroup) listener).h();
                }
                return;
            }
            default: {
                App target = (App) payload;
                App instance = App.instance;

                // Ad settings and initialization run only when SubscriptionState.isSubscribed()
                // returns true; otherwise nothing happens.
                if (SubscriptionState.isSubscribed()) {
                    // The settings object is a static on CAS, so these options apply to every ad
                    // the manager later serves.
                    AdsSettingsImpl adSettings = CAS.settings;
                    adSettings.interInterval = 120;
                    if (AdsRegistry.debugMode) {
                        Log.d("CAS", "User data privacy set tagged for NOT Children audience");
                    }
                    AdsRegistry.privacySettings.coppaStatus = 2;

                    // AppOpenAdManager.loadAd returns early while App.adManager is null, so no
                    // app-open ad loads unless this branch has run.
                    ManagerBuilderImpl builder = new ManagerBuilderImpl();
                    // The manager id is the same string as the app's Java package.
                    builder.withManagerId("alrenor.finder.cameradetector");
                    builder.withAdTypes(AdType.Banner, AdType.Interstitial,
                            AdType.Rewarded);
                    builder.withConsentFlow(new ConsentFlow());
                    // On completion, AdsInitListener loads the first app-open ad if initialization
                    // succeeded.
                    builder.withCompletionListener(new AdsInitListener(target));

                    // The initialized manager is stored globally on App.
                    App.adManager = builder.initialize(target);
                }
            }
        }
    }

    /**
     * Delivers one player event to the listener passed as o: kinds 17 and 18 media metadata, 19
     * metadata, 20 device info, and any other kind the video size.
     */
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 17: {
                ListValidators mediaMetadata = (ListValidators) payload;
                PlayerListener listener = (PlayerListener) o;
                listener.onMediaMetadataChanged(mediaMetadata);
                break;
            }
            // Reads the metadata held by target.core at dispatch time, unlike kind 17, which
            // delivers the object bound at construction.
            case 18: {
                PlayerHandler target = (PlayerHandler) payload;
                PlayerListener listener = (PlayerListener) o;
                listener.onMediaMetadataChanged(target.core.mediaMetadata);
                break;
            }
            case 19: {
                Metadata metadata = (Metadata) payload;
                ((PlayerListener) o).onMetadata(metadata);
                break;
            }
            case 20: {
                DeviceDetails deviceInfo = (DeviceDetails) payload;
                ((PlayerListener) o).onDeviceInfoChanged(deviceInfo);
                break;
            }
            default: {
                final VideoDimensions videoSize = (VideoDimensions) payload;
                ((PlayerListener) o).onVideoSizeChanged(videoSize);
                break;
            }
        }
    }

    /**
     * Passes the key and the bundle to the Function2 payload and drops its return value; kind is
     * not read.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ((Function2) payload).invoke(requestKey, bundle);
    }

    /**
     * Only kind 0 acts: turning touch exploration on makes the search bar focusable in touch mode,
     * and any other kind does nothing.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (kind) {
            case 0: {
                SearchBar view = (SearchBar) payload;
                view.setFocusableInTouchMode(z);
                return;
            }
        }
    }

    /**
     * kind is not read; both lists go unchanged to the static c on ei.
     */
    @Override
    public final void onVisibilityChanged(List previousVisibilityPairs, List visibilityChangedPairs) {
        ei.c((ei) payload, previousVisibilityPairs, visibilityChangedPairs);
    }

    /**
     * Scores a codec against the bound format: 1 if it supports the format, 0 if not.
     */
    @Override
    public final int getScore(Object o) {
        TrackFormat format = (TrackFormat) payload;
        CodecDescriptor codec = (CodecDescriptor) o;
        // A failed codec query leaves the score at -1.
        int score = -1;
        // Only CodecQueryException is caught; any other exception from supportsFormat leaves this
        // method.
        try {
            score = codec.supportsFormat(format) ? 1 : 0;
        } catch (CodecQueryException e) {
        }
        // Values: 1 when supported, 0 when not, -1 when the query threw.
        return score;
    }
}
