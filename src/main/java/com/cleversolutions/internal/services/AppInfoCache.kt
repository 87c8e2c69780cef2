/*
 * Collects app and device identity values once and keeps them in mutable fields for reuse. The
 * name, version, Android ID and user-agent loaders check their cached field first and return
 * early, so repeat calls skip the lookup. The advertising ID loader runs again on every call. Each
 * lookup catches any Throwable and leaves its field unset, and every loader except the advertising
 * one passes the error to MediationUtils.logError.
 */
package com.cleversolutions.internal.services

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.google.android.play.core.assetpacks.MediationUtils
import java.util.Locale

internal class AppInfoCache {
    var appName: String? = null
    var appVersionName: String? = null
    var appVersionCode: Long = 0
    var userAgent: String? = null
    var sdkVersion: String? = null
    var bundleId: String? = null
    var packageName: String? = null
    var advertisingId: String? = null
    /**
     * Set by loadAdvertisingId: 1 when the limit-ad-tracking flag is on, otherwise 0.
     */
    var limitAdTracking = 0
    var androidId: String? = null
    var appSetId: String? = null
    var sessionCount: Int = 1
    var consentString: String? = null
    var targetSdk: Int = 0
    var ipv4: String? = null
    var ipv6: String? = null
    var countryIso3: String? = null
    var region: String? = null
    var operatorName: String? = null
    /** OpenRTB device type: 4 phone, 5 tablet. */
    var deviceType = 0
    /** 1 when the app may use cleartext HTTP, otherwise 0. */
    var cleartextPermitted = 1

    /**
     * Uses the passed info, or the context's own if null. A label resource is resolved through a
     * copy of the configuration set to English, so the name is the same on any device language.
     * Otherwise nonLocalizedLabel is used, which may be null.
     */
    fun loadAppName(context: Context, info: ApplicationInfo?) {
        if (appName != null) return
        appName = try {
            val appInfo = info ?: context.applicationInfo
            val labelRes = appInfo.labelRes
            if (labelRes != 0) {
                // Get App Name in English
                val config = Configuration(context.resources.configuration)
                config.setLocale(Locale.ENGLISH)
                context.createConfigurationContext(config).getString(labelRes)
            } else appInfo.nonLocalizedLabel?.toString()
        } catch (e: Throwable) {
            MediationUtils.logError(e, StringBuilder("Get app name").append(": "), e)
            null
        }
    }

    @Suppress("SpellCheckingInspection")
    fun loadAdvertisingId(application: Application, basePackage: String): Boolean {
        // With basePackage "x.y" this looks up "x.y.ads.identifier.AdvertisingIdClient".
        // Everything goes through reflection, so a missing class or method lands in the catch and
        // returns false.
        val className = "$basePackage.ads.identifier.AdvertisingIdClient"
        try {
            Class.forName(className).apply {
                val info = getMethod("getAdvertisingIdInfo", Context::class.java)
                    .invoke(null, application)
                val clazz = info.javaClass
                // Set before the ID is read, so it can change even when reading the ID then fails.
                limitAdTracking = if (clazz.getMethod("isLimitAdTrackingEnabled")
                        .invoke(info) as Boolean
                ) 1 else 0

                // A null ID fails the cast to String and throws, giving false and keeping the
                // previous advertisingId. So the check below only sees non-null values.
                advertisingId = clazz.getMethod("getId").invoke(info) as String
                return advertisingId != null
            }
        } catch (ignore: Throwable) {}
        return false
    }

    fun loadAppVersion() {
        if (appVersionName != null) return
        try {
            val context = AdsRegistry.contextService.getContext().applicationContext
            val info = context.getPackageInfoFlagNotNull(0)
            appVersionName = info.versionName
            // longVersionCode exists from API 28; older versions widen the int versionCode.
            appVersionCode = if (Build.VERSION.SDK_INT >= 28) {
                info.longVersionCode
            } else {
                @Suppress("deprecation")
                info.versionCode.toLong()
            }
        } catch (e: Throwable) {
            MediationUtils.logError(e, StringBuilder("Get App version").append(": "), e)
        }
    }

    @Suppress("HardwareIds")
    fun getAndroidId(context: Context) = androidId ?: try {
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ).verifyOrNull()?.uppercase(Locale.ENGLISH)
    } catch (e: Throwable) {
        MediationUtils.logError(e, StringBuilder("Get Android Id").append(": "), e)
        null
    }.also { androidId = it }

    fun getUserAgent(context: Context): String? {
        // Fallbacks run in order: WebView default, the http.agent system property, then a built
        // string. A non-null value is never recomputed.
        if (userAgent == null) {
            userAgent = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Throwable) {
                MediationUtils.logError(e, StringBuilder("Get user agent").append(": "), e)
                null
            }

            if (userAgent == null) {
                /* Set up Http.Agent from system properties */
                userAgent = System.getProperty("http.agent")
            }
            // Built from the device's release, model and build ID.
            if (userAgent == null) {
                /* Create Mozilla Default if system properties not found */
                userAgent =
                    "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} " +
                            "Build/${Build.ID}) AppleWebKit/537.36 (KHTML, like Gecko) " +
                            "Chrome/110.0.5481.153 Mobile Safari/537.36"
            }
        }
        return userAgent
    }

}
