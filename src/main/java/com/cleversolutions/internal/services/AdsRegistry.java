/*
 * Holds process-wide ad state as static fields: settings, impression counters saved to
 * preferences, shared services and caches. Actions go through runWhenReady. While an activity
 * resume is awaited or consent is active, it holds them in pendingActions. When online, it queues
 * them on the current full-screen content. Otherwise it hands them to the connectivity provider.
 * onConsentCollected clears the consent state and runs pendingActions if nothing else restricts.
 * setContextService swaps the context holder and keeps the lifecycle tracker's listeners in step
 * with it.
 */
package com.cleversolutions.internal.services;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.adcolony.sdk.HolderGroup;
import com.cleversolutions.ads.mediation.ContextService;
import com.cleversolutions.internal.consent.ConsentManager;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.consent.ConsentDialog;
import com.cleversolutions.internal.content.FullScreenContent;
import com.cleversolutions.internal.impl.ManagerImpl;
import com.google.android.play.core.assetpacks.MediationUtils;
import com.android.billingclient.api.ValuePair;
import com.squareup.picasso.Picasso;

import kotlin.math.MathKt;

import connectivity.ConnectivityState;

import java.text.DecimalFormat;
import java.lang.ref.WeakReference;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AdsRegistry {
    public static ManagerCallbackService callbackService;
    /** Debug logging is on. */
    public static boolean debugMode;
    public static boolean demoAdMode;
    /** Decided once by the first manager: null until then. */
    public static Boolean testMode;
    public static boolean consentOverride;
    public static String userID;
    /** Seconds a network may take to load an ad. */
    public static int requestTimeout = 30;
    /**
     * Number of impressions counted by saveImpression, persisted under "prefs_impression_depth".
     */
    public static int impressionDepth;
    /**
     * Running revenue total in micros (one unit is 1,000,000), persisted under
     * "prefs_impression_revenue".
     */
    public static long impressionRevenue;
    public static int requestCount;
    public static Picasso picasso;
    /**
     * Starts as a holder with no application; setContextService takes a null application to mean
     * the lifecycle tracker is not registered yet.
     */
    public static ContextService contextService = new ActivityHolder(null, null);
    public static ConnectivityProvider connectivityProvider = new ConnectivityState((Application) null);
    public static final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
    public static final ConsentManager consent = new ConsentManager();
    public static final AnalyticsHandler analytics = new AnalyticsHandler();
    public static final PrivacyManager privacySettings = new PrivacyManager();
    public static final AppInfoCache appInfo = new AppInfoCache();
    public static String label = "";
    public static final DecimalFormat formatForPrice;
    /**
     * Managers keyed by string and held through weak references, so an entry does not keep its
     * manager from being collected.
     */
    public static final ConcurrentHashMap<String, WeakReference<ManagerImpl>> cache;
    public static final ConcurrentHashMap<String, String> metadata;
    /**
     * Actions held by runWhenReady while isRestricted is true; onConsentCollected runs them.
     */
    public static final HolderGroup pendingActions;

    static {
        // English symbols keep '.' as the decimal separator in every locale, and up to six
        // fraction digits are kept, so 1.25 formats as "1.25".
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setMaximumFractionDigits(6);
        formatForPrice = format;
        cache = new ConcurrentHashMap<>();
        metadata = new ConcurrentHashMap<>();
        pendingActions = new HolderGroup(18, 0);
    }

    /**
     * Each call counts one impression, even when revenue is zero. Preference errors are logged and
     * not thrown.
     */
    public static void saveImpression(Context context, double revenue) {
        try {
            SharedPreferences.Editor editor = MediationUtils.getPreferences(context).edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            int depth = impressionDepth + 1;
            impressionDepth = depth;
            editor.putInt("prefs_impression_depth", depth);
            // Only positive revenue is added. For example, 0.0025 adds roundToLong(2500.0) = 2500
            // micros to the total.
            if (revenue > 0.0) {
                // revenue is accumulated in micros
                long total = impressionRevenue + MathKt.roundToLong(1000000.0d * revenue);
                impressionRevenue = total;
                editor.putLong("prefs_impression_revenue", total);
            }
            editor.apply();
        } catch (Throwable error) {
            MediationUtils.logError(error, "Edit CAS Prefs failed" + ": ", error);
        }
    }

    /**
     * True while the tracker waits for an activity resume or while the consent dialog is active.
     */
    public static boolean isRestricted() {
        return lifecycleTracker.pendingResume || consent.active;
    }

    /**
     * Passing the current service does nothing. On the first swap, the old holder still has no
     * application, so the tracker is registered with the new service's application. On later
     * swaps, the old service is only dropped from the listeners. The old service is always read as
     * an ActivityHolder.
     */
    public static void setContextService(ContextService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        if (!Intrinsics.areEqual(service, contextService)) {
            ContextService oldService = contextService;
            if (((ActivityHolder) oldService).application == null) {
                ((ActivityHolder) service).requireApplication().registerActivityLifecycleCallbacks(lifecycleTracker);
            } else if (oldService instanceof ActivityListener) {
                lifecycleTracker.listeners.remove(oldService);
            }
            contextService = service;
            if (service instanceof ActivityListener) {
                lifecycleTracker.listeners.add(service);
            }
        }
    }

    /**
     * Returns false only when online but no full-screen content or queue exists; in that case the
     * action is not kept anywhere. Every other path stores the action and returns true.
     */
    public static boolean runWhenReady(Runnable action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (isRestricted()) {
            pendingActions.add(action);
        } else if (connectivityProvider.isConnected()) {
            FullScreenContent content = FullScreenContent.current;
            HolderGroup queue;
            if (content == null || (queue = content.queue) == null) {
                return false;
            }
            queue.add(action);
        } else {
            connectivityProvider.post(action);
        }
        return true;
    }

    public static String getMetadata(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            return (String) metadata.get(key);
        } catch (Throwable error) {
            MediationUtils.logError(error, "Get CAS Metadata" + ": ", error);
            return null;
        }
    }

    /**
     * The first call builds the loader from the current context service's application context and
     * caches it for later calls.
     */
    public static Picasso getPicasso() {
        Picasso picasso = AdsRegistry.picasso;
        if (picasso == null) {
            picasso = new Picasso.Builder(((ActivityHolder) contextService).requireApplication().getApplicationContext()).build();
            AdsRegistry.picasso = picasso;
        }
        return picasso;
    }

    /**
     * Keeps the action on the main thread: from another thread it is posted there and true is
     * returned, so the caller stops; on the main thread false is returned and the caller goes on.
     */
    public static boolean executeBlocking(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        TaskDispatcher.postMain(action);
        return true;
    }

    /**
     * The user has answered the consent dialog: the dialog stops following the activities and the
     * actions held meanwhile run.
     */
    public static void onConsentCollected() {
        consent.active = false;
        consent.shouldPresent = false;
        // Walks the listener chain: each node's first is a listener and second is the next node.
        // Consent dialogs are removed so they stop receiving activity events.
        for (ValuePair node = lifecycleTracker.listeners.head; node != null; node = (ValuePair) node.second) {
            if (node.first instanceof ConsentDialog) {
                lifecycleTracker.listeners.remove(node.first);
            }
        }
        // Consent is cleared above, so held actions run unless a resume is still awaited. If one
        // is, they stay queued.
        if (!isRestricted()) {
            util.CollectionUtils.runAll(pendingActions);
        }
    }
}
