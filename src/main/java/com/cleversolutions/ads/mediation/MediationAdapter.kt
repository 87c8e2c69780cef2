/*
 * Drives the initialization of one ad network and gives subclasses hooks to build format agents.
 * The state field holds the outcome codes noted beside it. initialize validates the adapter, sets
 * state 2 and calls startInit, which runs initMain unless MediationRegistry lists the network as
 * locked. The SDK reports back through onInitialized or onInitializeDelayed, and both apply the
 * result on the worker thread. Waiting listeners are held weakly and notified when init succeeds,
 * fails or times out.
 */
package com.cleversolutions.ads.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidRequestAgent
import com.cleversolutions.basement.TaskDispatcher
import com.cleversolutions.internal.services.AdsRegistry
import com.google.android.play.core.assetpacks.MediationUtils
import java.lang.ref.WeakReference
import org.json.JSONException
import registry.MediationRegistry

@Suppress("unused")
abstract class MediationAdapter(
        val net: String
) {

    // 0 initialized, 1 new, 2 in process, 4 timed out, 5 failed
    @JvmField
    var state: Int = 1

    /**
     * Set whenever state becomes 5 or 4; cleared only when a success result is applied.
     */
    @JvmField
    var errorMessage: String? = null

    var appID: String = ""

    internal val adTypeECPM: FloatArray = floatArrayOf(0f, 0f, 0f)

    val privacySettings: PrivacySettings
        get() = AdsRegistry.privacySettings

    val settings: AdsSettings
        get() = CAS.settings

    val userID: String?
        get() = AdsRegistry.userID

    val contextService: ContextService
        get() = AdsRegistry.contextService

    val isDemoAdMode: Boolean
        get() = AdsRegistry.demoAdMode == true

    /**
     * Open, so a subclass may report true while state is not 0; initialize then stores 0 to bring
     * state in line.
     */
    open val isInitialized: Boolean
        get() = state == 0

    /**
     * Tests bit 0 of requestCount, so an even count gives true: 4 gives true and 7 gives false.
     */
    val isAvoidAndroid8ANRAllowed: Boolean
        get() = AdsRegistry.requestCount and 1 != 1 // Not Odd

    abstract fun initMain()

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    abstract fun getVersionAndVerify(): String

    /**
     * Null until the first add. It is reset to null after a success or an exception from initMain,
     * but kept after a failure report or a timeout.
     */
    private var listeners: MutableList<WeakReference<AdapterInitListener>>? = null

    @WorkerThread
    open fun isEarlyInit(): Boolean {
        return false
    }

    /**
     * Runs only while state is 2. A locked network returns quietly and stays in state 2, so
     * unlockInitializeNetwork can call this again later.
     */
    fun startInit() {
        if (state != 2) return

        val lockNetworks = MediationRegistry.lockedNetworks
        val network = net
        if (lockNetworks != null && lockNetworks.contains(network)) {
            if (AdsRegistry.debugMode) {
                log("Delayed init cause by locked another network")
            }
            return
        }

        if (AdsRegistry.debugMode) {
            log(buildString {
                append("Begin init with B[")
                append(adTypeECPM[0])
                append("] I[")
                append(adTypeECPM[1])
                append("] R[")
                append(adTypeECPM[2])
                append(']')
            })
        }

        try {
            initMain()
            // initMain may finish at once by changing state; the delayed task is scheduled only
            // when init is still pending.
            if (!isInitialized && state == 2) {
                // Init timeout
                TaskDispatcher.workerHandler.scheduleDelayed(15000, AdapterInitTask(this, 0))
            }
        } catch (activityError: ActivityNotFoundException) {
            if (AdsRegistry.debugMode) {
                log("Delayed init cause Activity not found")
            }
            // Retry init after 2 sec delay unless it can run right away
            val task = AdapterInitTask(this, 1)
            if (!AdsRegistry.runWhenReady(task)) {
                TaskDispatcher.postMainDelayed(2000L, task)
            }
        } catch (e: Throwable) {
            state = 5
            // Missing SDK classes get a fixed message and no log. Other errors are logged with the
            // network prefix and keep their own message, which may be null.
            errorMessage = when (e) {
                is NoClassDefFoundError, is ClassNotFoundException -> "SDK Not Found"
                else -> {
                    val prefix = buildString {
                        append(network)
                        append(" Initialization failed")
                        append(": ")
                    }
                    Log.e("CAS", "${prefix}${e.javaClass.name}", e)
                    e.message
                }
            }
            // Listeners hear once and are dropped; a later initialize call sees state 5 and
            // answers directly.
            notifyListeners()
            listeners = null
        }
    }

    @WorkerThread
    fun initialize(listener: AdapterInitListener? = null) {
        if (isInitialized) {
            state = 0
            listener?.onInitialized(this)
            return
        }
        when (state) {
            2 -> {
                addListener(listener)
            }
            5, 4 -> {
                listener?.onInitialized(this)
            }
            else -> {
                if (validateBeforeInit()) {
                    addListener(listener)
                    state = 2
                    startInit()
                }
            }
        }
    }

    fun skipInitialize() {
        if (state == 1) {
            state = 0
        }
    }

    /**
     * A listener equal to one already held is skipped. Cleared references are never pruned from
     * the list.
     */
    fun addListener(listener: AdapterInitListener?) {
        if (listener != null) {
            val reference = WeakReference(listener)
            listeners?.apply {
                forEach {
                    val held = it.get()
                    if (held == listener) return
                }
                add(reference)
            } ?: run {
                listeners = mutableListOf(reference)
            }
        }
    }

    private fun notifyListeners() {
        listeners?.forEach { it.get()?.onInitialized(this) }
    }

    /**
     * Adds the network to the locked list, its initialization is delayed until unlocked.
     * @param network Network Constant to lock initializations
     */
    @WorkerThread
    fun lockInitializeNetwork(network: String) {
        // Duplicates are allowed, and MutableList.remove drops only the first match, so a network
        // locked twice stays locked after one unlock.
        val locked = MediationRegistry.lockedNetworks
        if (locked == null) {
            MediationRegistry.lockedNetworks = mutableListOf(network)
        } else {
            locked.add(network)
        }
    }

    /**
     * Release a locked network and resume its initialization.
     * @param network Network Constant to unlock initializations
     */
    @WorkerThread
    fun unlockInitializeNetwork(network: String) {
        MediationRegistry.lockedNetworks?.remove(network)
        // Resumes the adapter registered under that name; its startInit does nothing unless that
        // adapter is still in state 2.
        val adapter = MediationRegistry.adapters.get(network)
        if (adapter != null) {
            adapter.startInit()
        }
    }

    internal fun validateBeforeInit(): Boolean {
        // Any non-empty result from getVerifyError, or the text of an exception it throws, counts
        // as a failure.
        val result = try {
            getVerifyError(false)
        } catch (e: Throwable) {
            e.toString()
        }
        if (result.isNotEmpty()) {
            Log.e("CAS", "$net Verification failed: $result")
            state = 5
            errorMessage = result
            return false
        }
        return true
    }

    @WorkerThread
    open fun getVerifyError(): String {
        return ""
    }

    @Throws(JSONException::class)
    @WorkerThread
    open fun initBidding(
            adType: Int,
            info: NetInfo,
            adSize: AdSize?
    ): BidRequestAgent? {
        return null
    }

    @Throws(JSONException::class)
    @WorkerThread
    open fun prepareSettings(info: NetInfo) {
    }

    @Throws(AdapterException::class, JSONException::class)
    @WorkerThread
    open fun initBanner(info: NetInfo, size: AdSize): ViewAgent {
        // Default for formats a subclass does not support. NotImplementedError is not an
        // AdapterException, so it falls outside the declared throws.
        throw NotImplementedError("Format not supported")
    }

    @Throws(AdapterException::class, JSONException::class)
    @WorkerThread
    open fun initInterstitial(info: NetInfo): MediationAgent {
        throw NotImplementedError("Format not supported")
    }

    @Throws(AdapterException::class, JSONException::class)
    @WorkerThread
    open fun initRewarded(info: NetInfo): MediationAgent {
        throw NotImplementedError("Format not supported")
    }

    open fun initAppOpenAd(settings: String, manager: AdManager): AppOpenAdAdapter? {
        return null
    }

    @WorkerThread
    open fun getIntegrationError(context: Context): String? {
        return null
    }

    /**
     * Reports the result of the SDK initialization.
     * @param success initialize with or without issue state
     * @param message initialization error message if has any
     */
    fun onInitialized(success: Boolean, message: String) {
        // Moves the result onto the worker thread, so state and listeners change there whichever
        // thread the SDK calls back on.
        TaskDispatcher.postWorkerTask(Runnable { applyInitResult(success, message) })
    }

    private fun applyInitResult(success: Boolean, message: String) {
        if (success) {
            if (AdsRegistry.debugMode) {
                log("Initialization successes $message")
            }
            state = 0
            errorMessage = null
        } else {
            Log.e("CAS", "$net Initialization failed: $message")
            state = 5
            errorMessage = message
            // After a failure, an AdapterInitTask is posted to the main thread 30 seconds later,
            // and the listeners are notified but kept.
            TaskDispatcher.postMainDelayed(30000L, AdapterInitTask(this, 2))
        }
        notifyListeners()
        if (success) {
            listeners = null
        }
    }

    open fun onInitSecondProcess(context: Context) {}

    open fun onDebugModeChanged(enabled: Boolean) {}

    open fun onMuteAdSoundsChanged(muted: Boolean) {}

    /**
     * Use this method to override getVerifyError
     * @return error message
     */
    @WorkerThread
    open fun getVerifyError(logging: Boolean): String {
        return getVerifyError()
    }

    open fun onInitializeTimeout() {
        // Unlike a failure, a timeout schedules nothing further and leaves the listener list in
        // place.
        state = 4
        val errorMsg = "canceled by time out"
        errorMessage = errorMsg
        Log.e("CAS", "$net Initialization $errorMsg")
        notifyListeners()
    }

    fun onInitializeDelayed() {
        onInitializeDelayed(500L)
    }

    /**
     * Use this method to delay initialization by some reason.
     */
    fun onInitializeDelayed(delay: Long) {
        // Reports success after the delay (500 ms by default), on the worker like onInitialized.
        TaskDispatcher.workerHandler.scheduleDelayed(delay.toInt(), Runnable { applyInitResult(true, "") })
    }

    /**
     * Adding message to log
     */
    fun log(message: String) {
        if (AdsRegistry.debugMode) {
            MediationUtils.log(net, message, Log.DEBUG)
        }
    }

    /**
     * Adding warning message to log
     */
    fun warning(message: String) {
        // Unlike log, warnings are written even when debugMode is off.
        MediationUtils.log(net, message, Log.WARN)
    }

    fun getMetaData(key: String): String? {
        return AdsRegistry.getMetadata(key)
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getConstValue(className: String, constName: String): String {
        var clazz: Class<*>? = null
        // A class that cannot be loaded yields an empty string, but a missing field throws
        // NoSuchFieldException to the caller.
        try {
            clazz = Class.forName(className)
        } catch (ignored: Throwable) {
        }
        if (clazz != null) {
            return clazz.getDeclaredField(constName)?.get(null)?.toString() ?: ""
        }
        return ""
    }

    // Format: 1 banner, 2 interstitial, 4 rewarded
    fun getRemoteField(format: Int, size: AdSize?, mrec: Boolean, leader: Boolean): String? {
        // Banner checks run from largest to smallest. Height 250 with mrec gives banner_rtbMREC,
        // 90 by 728 with leader gives banner_rtbLEAD, and 50 gives banner_rtb. Height 49 or a null
        // size gives null, as does any format other than 1, 2 or 4.
        when (format) {
            1 -> {
                size?.height?.let {
                    if (mrec && it > 249)
                        return "banner_rtbMREC"
                    if (leader && it > 89 && size.width >= 728)
                        return "banner_rtbLEAD"
                    if (it > 49)
                        return "banner_rtb"
                }
            }
            2 -> {
                return "inter_rtb"
            }
            4 -> {
                return "reward_rtb"
            }
        }
        return null
    }
}
