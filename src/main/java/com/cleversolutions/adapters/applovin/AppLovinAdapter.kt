package com.cleversolutions.adapters.applovin

import android.content.ActivityNotFoundException
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinGender
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.ads.android.AdSettings
import com.cleversolutions.ads.mediation.MediationAdapter
import java.util.Calendar
import kotlin.reflect.KClass

/**
 * Initializes the AppLovin SDK and receives its completion as SdkInitializationListener.
 */
open class AppLovinAdapter(net : String) : MediationAdapter(net)
    , AppLovinSdk.SdkInitializationListener {

    lateinit var sdk: AppLovinSdk

    override fun initMain() {
        // A key of any length other than 86 is replaced, and coppaValue 2 picks the children's
        // key.
        if (appID.length != 86) {
            appID = if (settings.privacySettings.coppaValue == 2) {
                "YOUR_APPLOVIN_SDK_KEY_CHILDREN"
            } else {
                "YOUR_APPLOVIN_SDK_KEY"
            }
        }
        val adUnitIds = AppLovinHelper.adList
        val havePublisherAds = adUnitIds.isNotEmpty()
        // With publisher ad unit ids an Activity is required, and its absence throws
        // ActivityNotFoundException. Otherwise the application context is used.
        val initConfig = if (havePublisherAds) {
            contextService.activity ?: throw ActivityNotFoundException()
        } else {
            contextService.application
        }
        // Each consent is applied only when a non-null value exists. Otherwise the SDK keeps its
        // default.
        privacySettings.getGdprConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setHasUserConsent(it, initConfig)
        }
        privacySettings.getCcpaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setDoNotSell(it, initConfig)
        }
        privacySettings.getCoppaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(it, initConfig)
        }
        // This local shadows this.settings, which is still read for debugMode.
        val settings = AppLovinSdkSettings(initConfig)
        settings.isMuted = false
        if (this.settings.debugMode) {
            settings.setVerboseLogging(true)
        }
        // Uses the same condition that selects "max" as the mediation provider.
        if (havePublisherAds) {
            settings.setInitializationAdUnitIds(adUnitIds)
        }
        settings.isCreativeDebuggerEnabled = false
        sdk = AppLovinSdk.getInstance(appID, settings, initConfig)
        sdk.mediationProvider = if (havePublisherAds) "max" else "cas"
        if (userID.isNotEmpty()) {
            sdk.userIdentifier = userID
        }
        // Failures reading internal properties are only logged and do not stop initialization.
        try {
            AppLovinHelper.readInternalProperties(this)?.let { map->
                AppLovinHelper.sdkProperty = AppLovinHelper.findInternalProperty(this, "mra", map)
                val muteDebugger = AppLovinHelper.findInternalProperty(this,
                    "auto_init_mediation_debugger", map)
                muteDebugger?.let {
                    sdk.coreSdk.O().a(it, false)
                }
            }
        } catch (e: Throwable) {
            warning(e.toString())
        }
        val targetData = sdk.targetingData
        AdSettings.userData.apply {
            // Only 1 and 2 map to a gender. Other values leave it unset.
            when {
                gender == 1 -> {
                    targetData.gender = AppLovinGender.MALE
                }
                gender == 2 -> {
                    targetData.gender = AppLovinGender.FEMALE
                }
            }
            yearOfBirth.let {
                if (it > 0) {
                    try {
                        targetData.yearOfBirth = Calendar.getInstance().get(Calendar.YEAR) - it
                    } catch (e: Throwable) {
                        warning(e.toString())
                    }
                }
            }
        }
        // Runs last, after consent, settings and targeting are applied.
        sdk.initializeSdk(this)
    }

    /**
     * sdk is lateinit, so this throws if called before initMain.
     */
    override fun onMuteAdSoundsChanged(mute: Boolean) {
        sdk.settings.isMuted = mute
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        sdk.settings.setVerboseLogging(enabled)
    }

    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {
        // Always reports success with an empty message.
        onInitialized(true, "")
    }

    override fun getNetworkClass(): KClass<*>? {
        return AppLovinFullscreenActivity::class
    }

    override fun getRequiredVersion(): String? {
        return "11.10.1"
    }

    override fun getVersionAndVerify(): String {
        return AppLovinSdk.VERSION
    }

    override fun getAdapterVersion(): String {
        return "11.10.1.0"
    }

}
