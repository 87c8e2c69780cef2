/*
 * Implements AdsManager. The constructor registers the instance globally and queues a background
 * ManagerTask; remote settings then flow through applyRemoteSettings, finishApply and
 * completeInitialization, in that order. applyRemoteSettings takes the server RemoteData, or only
 * selected fields in test mode, and fills the shared AdsRegistry.appInfo with IP, country, app,
 * device and advertising ID data. finishApply then reconciles CAS settings with SharedPreferences,
 * analytics, privacy flags and the consent dialog. completeInitialization pushes app IDs and eCPM
 * floors into adapters, rebuilds banner, interstitial and rewarded requests from the final config,
 * and notifies init listeners on the main thread.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.security.NetworkSecurityPolicy
import android.telephony.TelephonyManager
import android.util.Log
import com.adcolony.sdk.HolderGroup
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdsManager
import com.cleversolutions.ads.InitializationResult
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.basement.TaskDispatcher
import com.cleversolutions.internal.RemoteData
import com.cleversolutions.internal.consent.ConsentDialog
import com.cleversolutions.internal.mediation.BannerUnit
import com.cleversolutions.internal.mediation.MediationRequest
import com.cleversolutions.internal.services.AdsRegistry
import com.cleversolutions.internal.services.AppInfoCache
import com.cleversolutions.internal.services.LambdaDispatcher
import com.cleversolutions.internal.services.TaskCallback
import com.google.android.gms.appset.AppSet
import com.google.android.play.core.assetpacks.MediationUtils
import app.heartbeat.MultiTypeFactory
import registry.MediationRegistry
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

internal class ManagerImpl(builder: ManagerBuilderImpl): AdsManager {

    /**
     * Bit mask of enabled ad types taken from the builder; isEnabled tests it and the startup log
     * prints it in binary, for example 7 as "111".
     */
    @JvmField
    var enabledPlacements = builder.enabledAdTypes
    /**
     * Keyed banner requests; completeInitialization swaps in a freshly built map, so a reference
     * to the old map does not see the updated units.
     */
    @JvmField
    var bannerUnits: HashMap<Any, BannerUnit> = HashMap()
    @JvmField
    var initialized = false
    @JvmField
    val initCallbacks = HolderGroup(18, 0)
    @JvmField
    val loadCallbacks = HolderGroup(18, 0)
    @JvmField
    val showCallbacks = HolderGroup(18, 0)
    @JvmField
    val managerId = builder.managerId
    /**
     * Starts as a default RemoteData; applyRemoteSettings either replaces it or copies selected
     * fields into it, and completeInitialization marks it applied.
     */
    @JvmField
    var remoteConfig = RemoteData()
    /**
     * Built against the default config; completeInitialization replaces it with
     * update(remoteConfig, interstitialEcpm) once settings are final.
     */
    @JvmField
    var interstitialPlacement = MediationRequest(AdType.Interstitial, remoteConfig, FloatArray(0), null)
    @JvmField
    var rewardedPlacement = MediationRequest(AdType.Rewarded, remoteConfig, FloatArray(0), null)
    @JvmField
    var lastPageAdContent: LastPageAdContent? = null

    /**
     * The placements are linked to this manager before the worker task is posted. CAS.manager is
     * overwritten by each new instance, and the registry keeps only a WeakReference keyed by
     * managerId, so the cache alone does not keep a manager alive.
     */
    init {
        builder.initListener?.also(initCallbacks::add)
        interstitialPlacement.manager = this
        rewardedPlacement.manager = this
        CAS.manager = this
        AdsRegistry.cache[managerId] = WeakReference(this)
        TaskDispatcher.postWorker(ManagerTask(this, 1, builder, 4))
    }

    fun createInitResult(error: String?): InitializationResult {
        return InitializationResult(error, this)
    }

    fun completeInitialization() {
        // When AdsRegistry.executeBlocking returns true for this task, logging, adapter setup and
        // callbacks are all skipped.
        if (AdsRegistry.executeBlocking(ManagerTask(this, 19, null, 6))) {
            return
        }
        if (isTestMode()) {
            Log.e(
                "CAS", "Initialization complete in TEST AD MODE " +
                        "by CAS version: " + "3.1.8" +
                        " for enabled placements: " + Integer.toString(enabledPlacements, 2) +
                        "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\nMake sure you replace these test ad mode to FALSE before publishing your app.\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        } else {
            Log.d(
                "CAS", "Initialization complete with id: $managerId by " +
                        "CAS version: " + "3.1.8" +
                        " for enabled placements: " + Integer.toString(enabledPlacements, 2) +
                        " in " + remoteConfig.country
            )
        }
        val config = remoteConfig
        config.applied = true
        var index = 0
        // index follows the position in config.networks and increases even when no adapter is
        // found, so it stays aligned with the per-type eCPM arrays.
        for (data in config.networks) {
            val adapter = MediationRegistry.findAdapter(data.network)
            if (adapter != null) {
                // An app ID already set on the adapter is kept; only AdMob and AppLovin/MAX
                // adapters get one from the config, and a null config value leaves it empty.
                if (adapter.appID.isEmpty()) {
                    val appID = when (adapter.net) {
                        "AdMob" -> config.admobAppId
                        "AppLovin", "MAX" -> config.appLovinAppId
                        else -> null
                    }
                    if (appID != null) {
                        adapter.appID = appID
                    }
                }
                var adType = 0
                while (adType < 3) {
                    val ecpmArr = when (adType) {
                        0 -> config.bannerEcpm
                        1 -> config.interstitialEcpm
                        2 -> config.rewardedEcpm
                        else -> {
                            adType++
                            continue
                        }
                    }
                    // The floor only ever rises. With bannerEcpm = [1.5, 0.8] and an adapter at
                    // index 1 holding 1.0, the banner floor stays 1.0; at index 0 it would become
                    // 1.5. Arrays shorter than the index are skipped.
                    if (index < ecpmArr.size) {
                        adapter.adTypeECPM[adType] = Math.max(ecpmArr[index], adapter.adTypeECPM[adType])
                    }
                    adType++
                }
                // A settings failure is logged only in debug mode and does not stop the remaining
                // networks from being configured.
                try {
                    adapter.prepareSettings(data)
                } catch (e: Throwable) {
                    if (AdsRegistry.debugMode) {
                        MediationUtils.log(data.identifier, "Apply settings failed: $e", 3)
                    }
                }
            }
            index++
        }

        // Only adapters reporting isEarlyInit() are initialized here; adapters is nullable, so no
        // registry map means no early initialization.
        MediationRegistry.run {
            adapters?.forEach {
                if (it.value.isEarlyInit()) it.value.initialize()
            }
        }
        // initialized is set before the placements are rebuilt, so a reader on another thread may
        // see it true while the old placements are still in use.
        initialized = true
        bannerUnits = HashMap<Any, BannerUnit>(bannerUnits.size).also { newMap ->
            for ((key, banner) in bannerUnits) {
                newMap[key] = banner.update(remoteConfig, remoteConfig.bannerEcpm)
            }
        }
        interstitialPlacement = interstitialPlacement.update(remoteConfig, remoteConfig.interstitialEcpm)
        rewardedPlacement = rewardedPlacement.update(remoteConfig, remoteConfig.rewardedEcpm)
        // Listener notification is posted to the main thread, and only when at least one init
        // callback is registered.
        if (initCallbacks.head != null) {
            TaskDispatcher.postMain { ManagerTask(this, 15, null, 6).call() }
        }
    }

    override fun isRewardedReady(): Boolean {
        return rewardedPlacement.isReady()
    }

    /**
     * A null settings argument keeps the current config but still runs all device-info steps. In
     * test mode only privacy, interval, refresh, location, IP and options fields are copied, so
     * the other values of the existing config stay in use.
     */
    fun applyRemoteSettings(settings: RemoteData?) {
        if (settings != null) {
            if (AdsRegistry.debugMode) Log.d("CAS", "Update Remote settings success")
            if (isTestMode()) {
                remoteConfig.apply {
                    privacyPolicy = settings.privacyPolicy
                    interstitialInterval = settings.interstitialInterval
                    bannerRefresh = settings.bannerRefresh
                    region = settings.region
                    country = settings.country
                    privacyFlags = settings.privacyFlags
                    countryIso3 = settings.countryIso3
                    ip = settings.ip
                    options = settings.options
                }
            } else remoteConfig = settings
        }
        val config = remoteConfig
        val timeout = config.requestTimeout
        // Only a positive timeout overrides the registry default; zero or negative leaves it
        // unchanged.
        if (timeout > 0) AdsRegistry.requestTimeout = timeout
        val app = AdsRegistry.contextService.requireApplication()
        // Apply App info
        val info = AdsRegistry.appInfo
        config.ip?.also {
            // A value containing a colon is stored as IPv6, anything else as IPv4.
            if(it.contains(':')) {
                info.ipv6 = it
            }else {
                info.ipv4 = it
            }
        }
        if (config.countryIso3 != null) {
            info.countryIso3 = config.countryIso3
        } else {
            // Without an ISO3 code, the two-letter country is converted through Locale, for
            // example "US" gives "USA"; an empty country is skipped, and a failed conversion logs
            // and stores null.
            config.country?.takeIf { it.isNotEmpty() }?.also {
                info.countryIso3 = try {
                    Locale("en", it).isO3Country
                } catch (t: Throwable) {
                    MediationUtils.logError(t, StringBuilder("Convert Country ISO code 2 to 3").append(": "), t);null
                }
            }
        }
        config.region?.also { info.region = it }
        info.loadAppVersion()
        info.loadAppName(app, null)
        // GetAppSetID
        try {
            // The AppSet ID arrives asynchronously through the success listener, so it may be
            // filled in after this method has returned.
            AppSet.getClient(app).appSetIdInfo.addOnSuccessListener(TaskCallback(LambdaDispatcher(info, 0), 0))
        } catch (t: Throwable) {
            MediationUtils.logError(t, StringBuilder("Get AppSetID failed").append(": "), t)
        }
        info.getAndroidId(app)
        info.getUserAgent(app)
        // The operator name is looked up once, only for GSM phones (PHONE_TYPE_GSM is 1), and
        // stored URL-encoded as UTF-8; other phone types and any failure give null.
        if (info.operatorName == null) {
            info.operatorName = try {
                val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (tm.phoneType == 1) {
                    URLEncoder.encode(tm.networkOperatorName, "UTF-8")
                } else null
            } catch (t: Throwable) {
                MediationUtils.logError(t, StringBuilder("Get operator name").append(": "), t)
                null
            }
        }
        // If the policy cannot be read, cleartext is reported as permitted (1).
        info.cleartextPermitted = try {
            if (NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted) 1 else 0
        } catch (ignore: Throwable) {
            1
        }
        // Extra large screen with one of the common densities
        val isTablet = try {
            val displayMetrics = app.resources.displayMetrics
            // The mask 0xf selects the screen-size bits of screenLayout, where 4 is the
            // extra-large size; the listed values are Android's medium, high, TV and extra-high
            // density buckets.
            if ((app.resources.configuration.screenLayout and 0xf) == 4) {
                val densityDpi = displayMetrics.densityDpi
                densityDpi == 160 || densityDpi == 240 || densityDpi == 213 || densityDpi == 320
            } else false
        } catch (t: Throwable) {
            MediationUtils.logError(t, StringBuilder("Get Display metrics").append(": "), t)
            false
        }
        info.deviceType = if (isTablet) 5 else 4
        // Advertising ID
        if (info.advertisingId == null) {
            val isAmazon: Boolean = Build.MANUFACTURER.equals("amazon", true)
                    || app.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
            if (!isAmazon) {
                // With coppaStatus 1, no advertising ID is requested and tracking is marked as
                // limited.
                if (AdsRegistry.privacySettings.coppaStatus == 1) {
                    info.limitAdTracking = 1
                    info.advertisingId = null
                    finishApply(app, config, info)
                    return
                }
                // The Huawei lookup runs only when the Google one returns false.
                if (info.loadAdvertisingId(app, "com.google.android.gms")
                    || info.loadAdvertisingId(app, "com.huawei.hms")
                ) {
                    finishApply(app, config, info)
                    return
                }
            }
            try {
                val resolver = app.contentResolver
                info.advertisingId = Settings.Secure.getString(resolver, "advertising_id")
                // getInt throws when the setting is missing, so advertisingId may already be set
                // while limitAdTracking is left as it was.
                info.limitAdTracking = Settings.Secure.getInt(resolver, "limit_ad_tracking")
            } catch (t: Throwable) {
                Log.w("CAS", "Advertising ID is not available for this device")
            }
        }
        finishApply(app, config, info)
    }

    /**
     * Reached exactly once per applyRemoteSettings call, whichever advertising-ID path ran, and
     * always ends by calling completeInitialization.
     */
    private fun finishApply(app: Application, config: RemoteData, info: AppInfoCache) {
        // Call public API to find global IP
        if (info.ipv4 == null && info.ipv6 == null) try {
            TaskDispatcher.executor.execute(androidx.constraintlayout.helper.widget.RunnableGroup(info, 13))
        } catch (t: Throwable) {
            MediationUtils.logError(t, StringBuilder("Call public API to find global IP").append(": "), t)
        }
        // Apply new settings to CAS
        (CAS.settings as AdsSettingsImpl).apply {
            try {
                val prefs = MediationUtils.getPreferences(app)
                val editor = prefs.edit()
                // The flag returned here decides whether stored preference values may overwrite
                // unset local ones; all writes are batched in editor and committed by the single
                // apply() at the end, so an exception earlier saves none of them.
                val isFirstRun = MediationUtils.isCurrentVersion(editor, prefs)
                // A remote value of 0 or more wins. Otherwise the local refresh is saved, or 30
                // when the local value is negative, without changing the field itself; for
                // example, bannerRefresh -1 stores 30 and stays -1.
                if (config.bannerRefresh > -1) {
                    bannerRefresh = config.bannerRefresh.coerceAtLeast(0)
                    if (AdsRegistry.debugMode) Log.d("CAS", "The interval display Banner between load next Ad changed to ${config.bannerRefresh}" + " seconds by Remote Settings")
                } else {
                    val interval = if (bannerRefresh >= 0) bannerRefresh else 30
                    if (interval > -1) {
                        editor.putInt("pref_banner_refresh", interval)
                    } else if (isFirstRun) {
                        (prefs.getInt("pref_banner_refresh", -1)).also {
                            bannerRefresh = it.coerceAtLeast(0)
                        }
                    }
                }
                // Same order as the banner refresh: remote value first, then save a non-negative
                // local value, else restore the stored one on the flagged run, defaulting to -1.
                if (config.interstitialInterval > -1) {
                    interInterval = config.interstitialInterval.coerceAtLeast(0)
                    if (AdsRegistry.debugMode) Log.d("CAS", "The interval between impressions Interstitial Ad changed to ${config.interstitialInterval}" + " seconds by Remote Settings")
                } else {
                    if (interInterval > -1) {
                        editor.putInt("pref_inter_interval", interInterval)
                    } else if (isFirstRun) {
                        interInterval = prefs.getInt("pref_inter_interval", -1)
                    }
                }
                if (loadMode > -1) {
                    editor.putInt("pref_load_mode", loadMode)
                } else if (isFirstRun) {
                    loadMode = prefs.getInt("pref_load_mode", -1)
                }
                // saveOrRead returns a nullable Boolean; the field is only replaced on the flagged
                // run and when a value came back.
                MediationUtils.saveOrRead(editor, prefs, "pref_collect_analytics", collectAnalytics).also {
                    if (isFirstRun && it != null) collectAnalytics = it
                }
                MediationUtils.saveOrRead(editor, prefs, "pref_allow_inter_for_rew", allowInterForRewarded).also {
                    if (isFirstRun && it != null) allowInterForRewarded = it
                }
                editor.apply()
            } catch (t: Throwable) {
                MediationUtils.logError(t, StringBuilder("Edit CAS Prefs failed").append(": "), t)
            }
        }
        // Apply new settings to Analytics
        AdsRegistry.analytics.apply {
            // eventFlags is only overwritten while it equals 4; test mode then adds bit 8 to the
            // remote mode.
            if (eventFlags == 4) {
                eventFlags = config.analyticsMode
                if (AdsRegistry.testMode == true) eventFlags = eventFlags or 8
            }
            val percent = config.samplingPercent
            // Percentages outside 0..100 leave sampleRate unchanged; for example 25 gives 0.75 and
            // 100 gives 0.
            if (percent in 0..100) sampleRate = 1f - percent / 100f
        }
        val privacyRegistry = AdsRegistry.privacySettings
        val tcf = config.privacyPolicy
        if (tcf != null) {
            if (AdsRegistry.debugMode) Log.d("CAS", "Server apply privacy policy: $tcf")
            privacyRegistry.privacyMode = tcf
        }
        // Revision privacy settings
        val iab = config.privacyFlags
        // Server flags only fill statuses that are still 0. For example, iab = 3 sets coppaStatus
        // to 1 and iab = 1 sets it to 2; bits 4 and 8 drive ccpaStatus the same way, so iab = 12
        // gives ccpaStatus 1.
        if (privacyRegistry.coppaStatus == 0 && (iab and 1) == 1) {
            privacyRegistry.coppaStatus = if ((iab and 2) == 2) 1 else 2
        }
        if (privacyRegistry.ccpaStatus == 0 && (iab and 4) == 4) {
            privacyRegistry.ccpaStatus = if ((iab and 8) == 8) 1 else 2
        }
        // Requires the server to request the flow, COPPA not to be 1 and GDPR status still 0.
        val shouldShowConsentFlow = config.consentFlow == 1 && privacyRegistry.coppaStatus != 1 &&
                privacyRegistry.gdprStatus == 0
        AdsRegistry.consent.apply {
            // The configured flag ensures the consent flow is decided only on the first settings
            // application, even if settings are applied again.
            if (!configured) {
                configured = true
                // Start consent flow
                if (shouldShowConsentFlow) {
                    shouldPresent = true
                    if (AdsRegistry.debugMode) Log.d(
                        "CAS",
                        "The consent flow is presented automatically." +
                                " If you don't want to ask the user's consent, " +
                                "then call " +
                                "\nCAS.buildManager().withConsentFlow(ConsentFlow(false)).initialize(this)"
                    )
                    TaskDispatcher.postMain(ConsentDialog(AdsRegistry.contextService.currentActivity))
                }
            }
        }
        completeInitialization()
    }

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        // The show runs later on the main thread, so this may be called from any thread and
        // returns before the ad is displayed.
        TaskDispatcher.postMain(ManagerTask(this, 4, activity, callback))
    }

    override fun showRewarded(activity: Activity, listener: AdCallback?) {
        TaskDispatcher.postMain(ManagerTask(this, 5, activity, listener))
    }

    override fun isEnabled(type: AdType): Boolean {
        // Every bit of the type's flag must be set; for example a mask of 5 with a flag of 2 gives
        // 0, so the type is disabled.
        return (enabledPlacements and type.toFlag()) == type.toFlag()
    }

    override fun isTestMode(): Boolean {
        // Comparing with true treats a null testMode as false.
        return AdsRegistry.testMode == true
    }

    override fun getManagerID(): String {
        return managerId
    }

    override fun isInterstitialReady(): Boolean {
        // Unlike isRewardedReady, this also requires MultiTypeFactory.isAdsTimeoutPassed() to be
        // true, checked before the placement is asked.
        return MultiTypeFactory.isAdsTimeoutPassed() && interstitialPlacement.isReady()
    }
}
