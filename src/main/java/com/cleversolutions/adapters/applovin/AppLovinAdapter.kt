/*
 * Starts the AppLovin SDK for the mediation layer and creates its ad agents. initMain settles the
 * SDK key, picks an Activity or the Application as context, passes on the privacy answers, and
 * builds the settings. It then gets the instance into sdk, applies user targeting and starts
 * initialization, and the callback reports success. Because sdk is lateinit, the mute, debug and
 * init* methods need initMain to have run. initBidding adds bid units to AppLovinHelper.adList,
 * which initMain reads to choose its context and provider, so units added after initMain ran are
 * not in its settings.
 */
package com.cleversolutions.adapters.applovin

import android.content.ActivityNotFoundException
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinGender
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequestAgent
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.NetInfo
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.services.AdsRegistry
import registry.MediationRegistry
import java.util.Calendar
import kotlin.reflect.KClass

open class AppLovinAdapter(net : String) : MediationAdapter(net)
    , AppLovinSdk.SdkInitializationListener {

    /**
     * Assigned only in initMain; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sdk: AppLovinSdk

    override fun initMain() {
        // A key of any length other than 86 is replaced, and coppaStatus 2 picks the children's
        // key.
        if (appID.length != 86) {
            appID = if (AdsRegistry.privacySettings.coppaStatus == 2) {
                "YOUR_APPLOVIN_SDK_KEY_CHILDREN"
            } else {
                "YOUR_APPLOVIN_SDK_KEY"
            }
        }
        val adUnitIds = AppLovinHelper.adList
        val havePublisherAds = adUnitIds.isNotEmpty()
        val initContext = if (havePublisherAds) {
            // When publisher ad units exist, init needs the current Activity and throws
            // ActivityNotFoundException if there is none.
            contextService.currentActivity ?: throw ActivityNotFoundException()
        } else {
            contextService.requireApplication()
        }
        // Each consent is passed on only when the privacy settings hold a value for AppLovin; null
        // passes nothing.
        privacySettings.getGdprConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setHasUserConsent(it, initContext)
        }
        privacySettings.getCcpaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setDoNotSell(it, initContext)
        }
        privacySettings.getCoppaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(it, initContext)
        }
        // This local shadows this.settings; the debug flag is the registry's.
        val settings = AppLovinSdkSettings(initContext)
        // Sound starts on; onMuteAdSoundsChanged changes it later on the same sdk settings.
        settings.isMuted = false
        if (AdsRegistry.debugMode) {
            settings.setVerboseLogging(true)
        }
        if (havePublisherAds) {
            settings.setInitializationAdUnitIds(adUnitIds)
        }
        settings.isCreativeDebuggerEnabled = false
        sdk = AppLovinSdk.getInstance(appID, settings, initContext)
        // The provider is "max" when publisher ad units exist and "cas" otherwise.
        sdk.mediationProvider = if (havePublisherAds) "max" else "cas"
        if (!userID.isNullOrEmpty()) {
            sdk.userIdentifier = userID
        }
        // Any Throwable from reading the internal properties is logged as a warning, so
        // initialization still goes on.
        try {
            AppLovinHelper.readInternalProperties(this)?.let { map->
                AppLovinHelper.sdkProperty = AppLovinHelper.findInternalProperty(this, "mra", map)
                val autoInitDebugger = AppLovinHelper.findInternalProperty(this,
                    "auto_init_mediation_debugger", map)
                autoInitDebugger?.let {
                    sdk.coreSdk.O().a(it, false)
                }
            }
        } catch (e: Throwable) {
            warning(e.toString())
        }
        val targetData = sdk.targetingData
        CAS.settings.userData.apply {
            when {
                // Gender 1 and 2 map to male and female; any other value leaves gender unset.
                gender == 1 -> {
                    targetData.gender = AppLovinGender.MALE
                }
                gender == 2 -> {
                    targetData.gender = AppLovinGender.FEMALE
                }
            }
            age.let {
                // Birth year is the current year minus age, so age 30 in year Y gives Y minus 30.
                // An age of 0 or below sets nothing.
                if (it > 0) {
                    try {
                        targetData.yearOfBirth = Calendar.getInstance().get(Calendar.YEAR) - it
                    } catch (e: Throwable) {
                        warning(e.toString())
                    }
                }
            }
        }
        // This adapter is the listener, so onSdkInitialized reports the outcome.
        sdk.initializeSdk(this)
    }

    override fun onMuteAdSoundsChanged(mute: Boolean) {
        sdk.settings.isMuted = mute
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        sdk.settings.setVerboseLogging(enabled)
    }

    /** Legacy zone ads; the settings name the zones "banner", "inter" and "reward". */
    override fun initBanner(info: NetInfo, size: AdSize): ViewAgent =
        AppLovinBanner(info.settings.optString("banner"), sdk)

    override fun initInterstitial(info: NetInfo): MediationAgent =
        AppLovinInterstitial(info.settings.optString("inter"), sdk)

    override fun initRewarded(info: NetInfo): MediationAgent =
        RewardedInterstitialAd(info.settings.optString("reward"), sdk)

    /** MAX bids where the settings name an ad unit for the format; the unit joins adList. */
    override fun initBidding(adType: Int, info: NetInfo, adSize: AdSize?): BidRequestAgent? {
        // getRemoteField supplies the settings key; a missing key or an empty value gives no bid
        // agent.
        val unitId = getRemoteField(adType, adSize, true, true)?.let { info.settings.optString(it) }
        if (unitId.isNullOrEmpty()) return null
        // Duplicates are skipped, so each unit is listed once.
        if (!AppLovinHelper.adList.contains(unitId)) AppLovinHelper.adList.add(unitId)
        return AppLovinBid(adType, info, unitId, this)
    }

    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {
        // Any completed initialization counts as success with an empty message, and the
        // configuration is not read.
        onInitialized(true, "")
    }

    fun getNetworkClass(): KClass<*>? {
        return AppLovinFullscreenActivity::class
    }

    fun getRequiredVersion(): String? {
        return "11.10.1"
    }

    override fun getVersionAndVerify(): String {
        return AppLovinSdk.VERSION
    }

    /**
     * The required SDK version with a fourth part added.
     */
    fun getAdapterVersion(): String {
        return "11.10.1.0"
    }

    companion object {
        /**
         * The price to assume for a network's ad of the given format (1 banner, 2 interstitial,
         * 4 rewarded) when the ad tells none: the remote eCPM of that network's adapter, or 0.
         */
        @JvmStatic
        fun getDefaultPrice(adType: Int, network: String): Double {
            val ecpm = MediationRegistry.findAdapter(network)?.adTypeECPM ?: return 0.0
            // Type 1 reads index 0 and type 2 reads index 1. Every other type, such as 4, reads
            // index 2.
            return ecpm[if (adType == 1) 0 else if (adType == 2) 1 else 2].toDouble()
        }
    }

}
