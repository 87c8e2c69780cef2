package com.cleversolutions.internal.services;

import ad.a0_2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.adcolony.sdk.i1_2;
import com.cleversolutions.ads.mediation.MediationMarker;
import com.cleversolutions.internal.consent.ConsentManager;
import com.cleversolutions.internal.content.FullScreenContent;
import com.google.android.play.core.assetpacks.q0_2;
import com.squareup.picasso.Picasso;

import common.CollectionUtils;

import connectivity.ConnectivityState;

import http.CallDispatcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide static state shared by the SDK services.
 */
public abstract class AdsRegistry {
    public static ManagerCallbackService managerCallback;
    public static boolean stateFlag;
    public static boolean modeFlag;
    public static Boolean optionalFlag;
    public static boolean extraFlag;
    public static int impressionDepth;
    public static long impressionRevenue;
    public static int counter;
    public static Picasso picasso;
    public static MediationMarker contextService = new ActivityHolder(null, null);
    public static ConnectivityProvider connectivity = new ConnectivityState((Application) null);
    public static final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
    public static final ConsentManager consent = new ConsentManager();
    public static final AnalyticsHandler analytics = new AnalyticsHandler();
    public static final PrivacyManager privacy = new PrivacyManager();
    public static final AppInfoCache appInfo = new AppInfoCache();
    public static final CallDispatcher dispatcher = new CallDispatcher();
    public static String label = "";
    public static final DecimalFormat decimalFormat;
    public static final ConcurrentHashMap cache;
    public static final ConcurrentHashMap metadata;
    public static final i1_2 pendingActions;

    static {
        // Locale.ENGLISH keeps "." as the separator on every device. With up to 6 fraction digits,
        // 0.0012345678 formats as "0.001235" and 2.0 as "2".
        DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setMaximumFractionDigits(6);
        decimalFormat = format;
        cache = new ConcurrentHashMap();
        metadata = new ConcurrentHashMap();
        pendingActions = new i1_2(18, 0);
    }

    /**
     * Depth grows on every call, while revenue is added only when positive. For example, 0.0025
     * adds 2500 micros. Failures are logged and not rethrown.
     */
    public static void saveImpression(Context context, double revenue) {
        try {
            SharedPreferences.Editor editor = q0_2.J(context).edit();
            a0_2.m(editor, "editor");
            int depth = impressionDepth + 1;
            impressionDepth = depth;
            editor.putInt("prefs_impression_depth", depth);
            if (revenue > 0.0) {
                // revenue is accumulated in micros
                long total = impressionRevenue + a0_2.Q(1000000.0d * revenue);
                impressionRevenue = total;
                editor.putLong("prefs_impression_revenue", total);
            }
            editor.apply();
        } catch (Throwable error) {
            q0_2.O(error, CollectionUtils.join("Edit CAS Prefs failed", ": "), error);
        }
    }

    /**
     * Actions are held while a resume is pending or the consent flow is active.
     */
    public static boolean isRestricted() {
        return lifecycleTracker.pendingResume || consent.active;
    }

    /**
     * The first real service registers the lifecycle tracker with its application, and later swaps
     * move the listener registration. Both services are cast to ActivityHolder.
     */
    public static void setContextService(MediationMarker service) {
        a0_2.n(service, "service");
        if (!a0_2.e(service, contextService)) {
            MediationMarker oldService = contextService;
            if (((ActivityHolder) oldService).application == null) {
                ((ActivityHolder) service).requireApplication().registerActivityLifecycleCallbacks(lifecycleTracker);
            } else if (oldService instanceof ActivityListener) {
                lifecycleTracker.listeners.y(oldService);
            }
            contextService = service;
            if (service instanceof ActivityListener) {
                lifecycleTracker.listeners.u(service);
            }
        }
    }

    public static boolean runWhenReady(Runnable action) {
        a0_2.n(action, "action");
        // Routing: a restricted state goes to pendingActions, a connected state goes to the
        // current full-screen content queue, and offline goes to connectivity. Returns false, and
        // the action is not queued, when no content queue exists.
        if (isRestricted()) {
            pendingActions.u(action);
        } else if (connectivity.isConnected()) {
            FullScreenContent content = FullScreenContent.current;
            i1_2 queue;
            if (content == null || (queue = content.queue) == null) {
                return false;
            }
            queue.u(action);
        } else {
            connectivity.post(action);
        }
        return true;
    }

    /**
     * Returns null for a missing key. Lookup errors are logged and also give null.
     */
    public static String getMetadata(String key) {
        a0_2.n(key, "key");
        try {
            return (String) metadata.get(key);
        } catch (Throwable error) {
            q0_2.O(error, CollectionUtils.join("Get CAS Metadata", ": "), error);
            return null;
        }
    }

    public static Picasso getPicasso() {
        Picasso picasso = AdsRegistry.picasso;
        if (picasso == null) {
            // Built on first use from the application context of contextService.
            picasso = new Picasso.Builder(((ActivityHolder) contextService).requireApplication().getApplicationContext()).build();
            AdsRegistry.picasso = picasso;
        }
        return picasso;
    }
}
