/*
 * Static entry point of the mediation. buildManager hands out a new builder on each call. The
 * builder's with methods return the builder so that options chain, and an initialize overload ends
 * the chain and returns the manager. settings is a single instance shared by the whole process.
 */
package com.cleversolutions.ads.android;

import android.app.Activity;
import android.app.Application;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.ConsentFlow;
import com.cleversolutions.ads.InitializationListener;
import com.cleversolutions.ads.mediation.ContextService;
import com.cleversolutions.internal.impl.AdsSettingsImpl;
import com.cleversolutions.internal.impl.ManagerBuilderImpl;

/**
 * Entry point of the mediation: the global settings, the last built manager and its builder.
 */
public final class CAS {

    /** The manager built last. */
    public static AdsManager manager;

    public static final AdsSettingsImpl settings = new AdsSettingsImpl();

    private CAS() {
    }

    public static ManagerBuilder buildManager() {
        return new ManagerBuilderImpl();
    }

    /**
     * Collects the manager's options; initialize builds the manager.
     */
    public interface ManagerBuilder {

        /**
         * Each overload takes a different source of context: the application, an activity or a
         * ContextService.
         */
        AdsManager initialize(Application application);

        AdsManager initialize(Activity activity);

        AdsManager initialize(ContextService contextService);

        ManagerBuilder withCasId(String casId);

        ManagerBuilder withManagerId(String managerId);

        ManagerBuilder withTestAdMode(boolean testMode);

        ManagerBuilder withConsentFlow(ConsentFlow flow);

        ManagerBuilder withUserID(String userID);

        ManagerBuilder withFramework(String name, String version);

        /**
         * Takes formats as a bit set of AdType values; for example, Banner with Interstitial is 1
         * | 2 = 3. withAdTypes takes the formats themselves.
         */
        ManagerBuilder withEnabledAdTypes(int adTypes);

        ManagerBuilder withAdTypes(AdType... adTypes);

        ManagerBuilder withMediationExtras(String key, String value);

        ManagerBuilder withCompletionListener(InitializationListener listener);
    }
}
