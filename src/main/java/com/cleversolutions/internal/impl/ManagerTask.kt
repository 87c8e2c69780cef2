/*
 * Runs one manager action per instance: the constructor fixes the manager, an integer action code
 * and up to two untyped arguments, and run() switches on the code to initialize the SDK, report
 * initialization results, load or show ads, manage banner units and turn ad types on or off. Each
 * branch casts param and extra to the type it expects, so the caller must pass matching arguments
 * or run() throws ClassCastException. All branches read and change shared state in ManagerImpl and
 * the AdsRegistry singleton. Initialization restores saved session data, sets up networking and
 * mediation, decides test mode, then applies demo, cached or freshly loaded remote settings.
 * Action 15 is served by call() instead of run().
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.util.Log
import androidx.constraintlayout.helper.widget.RunnableGroup
import com.android.billingclient.api.ValuePair
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.basement.TaskDispatcher
import com.cleversolutions.internal.RemoteData
import com.cleversolutions.internal.RemoteSettingsLoader
import com.cleversolutions.internal.content.FullScreenContent
import com.cleversolutions.internal.content.HiddenContent
import com.cleversolutions.internal.mediation.BannerUnit
import com.cleversolutions.internal.services.AdsRegistry
import com.cleversolutions.internal.services.ManagerCallbackService
import com.cleversolutions.internal.services.NetworkMonitor
import com.google.android.play.core.assetpacks.MediationUtils
import java.util.concurrent.Callable
import registry.MediationRegistry
import app.heartbeat.MultiTypeFactory
import com.google.gson.Gson

/**
 * The meaning of param and extra depends on action: a ManagerBuilderImpl for 1, an AdType and a
 * Boolean for 7, two AdSize values for 8, a BannerViewImpl and an optional HiddenContent for 11,
 * an AdCallback for 16, and an optional Activity and AdCallback for 4 and 5.
 */
internal class ManagerTask(
    private val manager: ManagerImpl,
    private val action: Int,
    private val param: Any? = null,
    private val extra: Any? = null
) : Runnable, Callable<Unit> {

    /**
     * Action 15 is handled only here, and run() has no branch for it. Every queued
     * InitializationListener gets the same result, created with a null error.
     */
    override fun call(): Unit {
        if (action == 15) {
            val result = manager.createInitResult(null)

            // initCallbacks is walked as linked ValuePair nodes: first holds the listener and
            // second the next node, so the walk ends at the node whose second is null.
            var item = manager.initCallbacks.head
            while (item != null) {
                val next = item.second as ValuePair?
                try {
                    (item.first as InitializationListener).onCASInitialized(result)
                } catch (e: Throwable) {
                    // A throwing listener is only logged, so the listeners after it are still
                    // notified.
                    Log.e("CAS", "From event", e)
                }
                item = next
            }
            // Clearing after the walk means a listener queued before this task is notified once by
            // this path.
            manager.initCallbacks.clear()
        }
        return Unit
    }

    override fun run() {
        when (action) {
            TASK_INITIALIZE_SDK -> {
                // An empty userId or empty extras map leaves the values already in AdsRegistry
                // untouched.
                val builder = param as ManagerBuilderImpl

                if (builder.userId.isNotEmpty()) {
                    AdsRegistry.userID = builder.userId
                }
                if (builder.mediationExtras.isNotEmpty()) {
                    // Extras are merged key by key: metadata keys that the builder does not set
                    // survive, and keys it does set are overwritten.
                    for ((key, value) in builder.mediationExtras) {
                        AdsRegistry.metadata[key] = value
                    }
                }
                builder.contextService?.let {
                    AdsRegistry.setContextService(it)
                }
                // This is read after the optional context service swap, so the builder's service
                // supplies the application.
                val application = AdsRegistry.contextService.requireApplication()

                // Load session data
                try {
                    // Saved impression depth and revenue replace the in-memory values only when
                    // their keys exist, because the current values are passed as defaults. A
                    // failure here is logged and initialization goes on.
                    val prefs = MediationUtils.getPreferences(application)
                    val editor = prefs.edit()
                    with(prefs) {
                        AdsRegistry.impressionDepth = getInt(
                            "prefs_impression_depth",
                            AdsRegistry.impressionDepth
                        )
                        AdsRegistry.impressionRevenue = getLong(
                            "prefs_impression_revenue",
                            AdsRegistry.impressionRevenue
                        )
                        AdsRegistry.privacySettings.syncPreferences(editor, this)
                    }
                    // apply() commits whatever syncPreferences wrote into the editor during the
                    // block above.
                    editor.apply()
                } catch (e: Throwable) {
                    MediationUtils.logError(e, StringBuilder("Edit CAS Prefs failed").append(": "), e)
                }

                // A NetworkMonitor is built only when the current provider has no
                // ConnectivityManager. If construction throws, the previous provider stays in
                // place.
                if (AdsRegistry.connectivityProvider.getConnectivityManager() == null) {
                    try {
                        AdsRegistry.connectivityProvider =
                            NetworkMonitor(application, TaskDispatcher.workerHandler)
                    } catch (e: Throwable) {
                        MediationUtils.logError(e, StringBuilder("NetworkStateManager").append(": "), e)
                    }
                }
                MediationRegistry.initialize()
                val context = AdsRegistry.contextService.requireApplication().applicationContext
                // Cached settings are loaded before the test mode decision because both branches
                // below use their isUpToDate flag.
                val appSettings = MultiTypeFactory.loadSettings(context, manager)
                // testMode is decided once and then reused. The block below runs only while it is
                // still null. It stores builder.testAdMode, then may switch it to true when this
                // device's ID is in CAS.settings.testDeviceIDs. If the device ID cannot be
                // resolved, the result is false.
                if (AdsRegistry.testMode ?: run {
                        AdsRegistry.testMode = builder.testAdMode
                        if (!builder.testAdMode) {
                            val deviceId = AdsRegistry.appInfo.getAndroidId(context) ?: return@run false
                            for (testId in CAS.settings.testDeviceIDs) {
                                if (deviceId == testId) {
                                    Log.w(
                                        "CAS",
                                        "Test ads mode is activated because your device is listed for testing."
                                    )
                                    AdsRegistry.testMode = true
                                    // A matching test device turns on both testMode and demoAdMode.
                                    AdsRegistry.demoAdMode = true
                                    break
                                }
                            }
                            // testMode is still false here unless a matching device ID set it to
                            // true during the loop.
                            if (AdsRegistry.testMode != false) {
                                return@run true
                            }
                            Log.i(
                                "CAS",
                                "To get test ads on this device, set \nCAS.settings.testDeviceIDs = setOf(\"$deviceId\")"
                            )
                            return@run false
                        }
                        // Reached only when builder.testAdMode is true, which is already stored in
                        // testMode.
                        return@run true
                    }) {
                    // Test mode uses demo mediation settings.
                    if (AdsRegistry.debugMode)
                        Log.d("CAS", "Apply DEMO ad data for test")

                    // demoSettings starts as a default RemoteData. Only networks, mediationConfig
                    // and extras are copied from the testMediationData JSON, and an empty or
                    // absent value leaves the defaults.
                    val demoSettings = RemoteData()
                    AdsRegistry.getMetadata("testMediationData")?.let { json ->
                        if (json.isNotEmpty()) {
                            Gson().fromJson(json, RemoteData::class.java).also {
                                demoSettings.networks = it.networks
                                demoSettings.mediationConfig = it.mediationConfig
                                demoSettings.extras = it.extras
                            }
                        }
                    }
                    // Floors fall by position: with 3 networks the array is [0.003, 0.002, 0.001],
                    // and with no networks it is empty. One array instance is shared by the
                    // banner, interstitial and rewarded fields.
                    val floor = FloatArray(demoSettings.networks.size) { index ->
                        (demoSettings.networks.size - index) / 1000f
                    }
                    demoSettings.bannerEcpm = floor
                    demoSettings.interstitialEcpm = floor
                    demoSettings.rewardedEcpm = floor

                    manager.remoteConfig = demoSettings
                    // Copying isUpToDate lets the check below follow the cached settings' state
                    // while remoteConfig holds the demo data.
                    demoSettings.isUpToDate = appSettings.isUpToDate

                    // Use demo content if Last Page Ad not defined.
                    if (manager.lastPageAdContent == null) {
                        val demoContent = LastPageAdContent(
                            "Sample Demo Studio",
                            "Nice job! You're displaying test ad from CAS.",
                            "https://ads-demo.example",
                            "https://media-demo.example/data/cas_bg.jpg",
                            "https://ads-demo.example/land/img/mediation/test/round-logo.png"
                        )
                        // The fixed demo content has a non-empty destination URL, so this check
                        // assigns demoContent.
                        manager.lastPageAdContent = if (demoContent.destinationURL.isEmpty()) {
                            Log.e(
                                "CAS",
                                "Last Page Ad should always have a non-empty destination URL. "
                                        + "Please fill ad fields and try again to apply the content."
                            )
                            null
                        } else {
                            demoContent
                        }
                    }

                    // A managerId without a dot ends initialization here with null settings. With
                    // a dot, control falls through to the cache-or-load step below while
                    // remoteConfig keeps the demo data.
                    if (!manager.managerId.contains('.')) {
                        manager.applyRemoteSettings(null)
                        return
                    }
                } else {
                    // Cached remote settings
                    manager.remoteConfig = appSettings
                }

                // Up-to-date cached settings are applied at once. Otherwise a RemoteSettingsLoader
                // is wrapped in a RunnableGroup with code 14, and its run() is called directly on
                // the current thread.
                if (appSettings.isUpToDate) {
                    if (AdsRegistry.debugMode) {
                        Log.d("CAS", "Remote Settings loaded from cache")
                    }
                    manager.applyRemoteSettings(appSettings)
                } else {
                    if (AdsRegistry.debugMode) Log.d("CAS", "Require update Remote Settings")

                    RemoteSettingsLoader(
                        context,
                        manager,
                        manager.enabledPlacements,
                        builder.frameworkName,
                        builder.frameworkVersion
                    ).let { RunnableGroup(it, 14).run() }
                }
            }
            TASK_INIT_COMPLETED -> manager.completeInitialization()
            TASK_INIT_NO_CONNECTION -> {
                // This is the same walk as in call(), with a "No connection" error result.
                // initCallbacks is not cleared here, so the listeners stay queued for a later
                // notification.
                val result = manager.createInitResult("No connection")
                var item = manager.initCallbacks.head
                while (item != null) {
                    val next = item.second as ValuePair?

                    try {
                        (item.first as InitializationListener).onCASInitialized(result)
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                    item = next
                }
            }

            TASK_SET_RETURN_CALLBACK -> {
                // Replaces any existing service, including one created for a different manager.
                AdsRegistry.callbackService = ManagerCallbackService(manager, param as AdCallback)
            }
            TASK_CLEAR_RETURN_CALLBACK -> {
                val service = AdsRegistry.callbackService
                // The service is cleared when none is set, when its manager is null, or when it
                // belongs to this manager. A service owned by another manager is kept.
                if (service?.manager == null || service.manager == manager) {
                    AdsRegistry.callbackService = null
                }
            }
            TASK_SKIP_NEXT_RETURN_AD -> {
                val service = AdsRegistry.callbackService
                // With no service set this does nothing. The flag lives on the service, so setting
                // a new callback afterwards drops it.
                if (service != null) {
                    service.skipNext = true
                    if (AdsRegistry.debugMode) {
                        Log.d("CAS", "The next 'Return to App' ad will be skipped")
                    }
                }
            }

            TASK_LOAD_INTERSTITIAL -> {
                val placement = manager.interstitialPlacement
                // Any loadState other than 4 is reset to 0 before the request. A placement already
                // in state 4 keeps it.
                if (placement.loadState != 4) {
                    placement.loadState = 0
                }
                placement.startRequest()
            }
            TASK_LOAD_REWARDED -> {
                val placement = manager.rewardedPlacement
                // This follows the same reset rule as the interstitial branch, applied to the
                // rewarded placement.
                if (placement.loadState != 4) {
                    placement.loadState = 0
                }
                placement.startRequest()
            }

            TASK_RELOAD_BANNERS -> {
                // param selects the unit by its size key, and extra is forwarded with code 1. When
                // no unit exists for that size, nothing happens.
                manager.bannerUnits[param as AdSize]
                    ?.dispatchToQueue(1, extra as AdSize)
            }
            TASK_LOAD_BANNER -> {
                val bannerView = param as BannerViewImpl
                val lastAd = extra as? HiddenContent
                // There is one BannerUnit per AdSize in bannerUnits. Later
                // banners of the same size attach to the existing entry.
                val entry = manager.bannerUnits[bannerView.getSize()]
                // An existing unit for this size takes the new view directly, and the usage flags
                // below are only recorded when a unit is first created.
                if (entry != null) {
                    entry.tryLoad(bannerView, lastAd)
                } else {
                    // A unit created before initialization gets an empty eCPM array. After
                    // initialization it gets the remote banner eCPM values.
                    val unit = BannerUnit(
                        AdType.Banner,
                        manager.remoteConfig,
                        if (!manager.initialized) FloatArray(0) else manager.remoteConfig.bannerEcpm,
                        bannerView.getSize()
                    )

                    unit.manager = manager
                    // Remember which banner sizes were used
                    val preferences = MediationUtils.getPreferences(AdsRegistry.contextService.requireApplication())
                    val size = bannerView.getSize()
                    try {
                        val standardSize = size.findStandardSize()
                        val mode = size.mode
                        // Worked values: mode 2 gives 8, and mode 3 gives 32 when a standard size
                        // matches or 48 when none does. Any other mode gives 0. sizeFlag ORs that
                        // with 1, 2 or 4 for BANNER, LEADERBOARD or MEDIUM_RECTANGLE, so a mode 3
                        // LEADERBOARD yields 2 or 32 = 34.
                        val modeFlag = if (mode == 2) 8
                        else if (mode == 3) (if (standardSize == null) 48 else 32)
                        else 0
                        val sizeFlag = when (standardSize) {
                            AdSize.BANNER -> 1
                            AdSize.LEADERBOARD -> 2
                            AdSize.MEDIUM_RECTANGLE -> 4
                            else -> 0
                        } or modeFlag
                        val editor = preferences.edit()
                        // When isCurrentVersion holds, bits accumulate: saved 1 with sizeFlag 34
                        // stores 35, and a flag whose bits are already saved skips the write.
                        // Otherwise the stored value is replaced by this flag alone.
                        if (MediationUtils.isCurrentVersion(editor, preferences)) {
                            val saved = preferences.getInt("using_banner_size", 0)
                            if (saved != (saved or sizeFlag)) {
                                editor.putInt("using_banner_size", saved or sizeFlag)
                                editor.apply()
                            }
                        } else {
                            editor.putInt("using_banner_size", sizeFlag)
                            editor.apply()
                        }
                    } catch (e: Throwable) {
                        MediationUtils.logError(e, StringBuilder("Save banner size").append(": "), e)
                    }
                    // The unit is registered even if saving the size flags failed, because the
                    // catch above only logs.
                    manager.bannerUnits[bannerView.getSize()] = unit
                    unit.tryLoad(bannerView, lastAd)
                }
            }

            TASK_CHANGE_ENABLED -> {
                val type = param as AdType
                val enabled = extra as Boolean
                // Enabling ORs the type's flag into enabledPlacements, records the new set in
                // preferences and auto-requests the matching placement. Flag 1 auto-requests every
                // banner unit. Disabling clears only that bit and starts no request.
                val flag = type.toFlag()
                if (enabled) {
                    manager.enabledPlacements = manager.enabledPlacements or flag
                    MediationUtils.addUsedAdTypes(
                        MediationUtils.getPreferences(AdsRegistry.contextService.requireApplication()),
                        manager.enabledPlacements
                    )
                    when (flag) {
                        1 -> {
                            manager.bannerUnits.forEach {
                                it.value.autoRequest()
                            }
                        }
                        2 -> manager.interstitialPlacement.autoRequest()
                        4 -> manager.rewardedPlacement.autoRequest()
                    }
                } else {
                    manager.enabledPlacements = manager.enabledPlacements and flag.inv()
                }
            }

            TASK_DISPLAY_INTERSTITIAL -> {
                val callback = extra as? AdCallback
                val content = FullScreenContent(manager.interstitialPlacement, callback)
                var showed = false
                // The interstitial is shown only when isAdsTimeoutPassed returns true. Otherwise
                // notifyShowFailed(2001) reports the failure through the content, and show() is
                // not called.
                if (MultiTypeFactory.isAdsTimeoutPassed()) showed = true
                // Fire error for show ad
                else content.notifyShowFailed(2001, null)
                // A missing or non-Activity param becomes null through the safe cast, and it is
                // passed to show() as null.
                if (showed) content.show(param as? Activity)
            }

            TASK_DISPLAY_REWARDED -> {
                val callback = extra as? AdCallback
                // Rewarded display has no isAdsTimeoutPassed check.
                FullScreenContent(manager.rewardedPlacement, callback)
                    .show(param as? Activity)
            }
        }
    }

    /**
     * These are the action codes run() handles. Any other code, 15 included, matches no branch in
     * run() and has no effect there.
     */
    private companion object {
        const val TASK_INITIALIZE_SDK = 1
        const val TASK_LOAD_INTERSTITIAL = 2
        const val TASK_LOAD_REWARDED = 3
        const val TASK_DISPLAY_INTERSTITIAL = 4
        const val TASK_DISPLAY_REWARDED = 5
        const val TASK_CHANGE_ENABLED = 7
        const val TASK_RELOAD_BANNERS = 8
        const val TASK_LOAD_BANNER = 11
        const val TASK_SET_RETURN_CALLBACK = 16
        const val TASK_CLEAR_RETURN_CALLBACK = 17
        const val TASK_SKIP_NEXT_RETURN_AD = 18
        const val TASK_INIT_COMPLETED = 19
        const val TASK_INIT_NO_CONNECTION = 20
    }
}
