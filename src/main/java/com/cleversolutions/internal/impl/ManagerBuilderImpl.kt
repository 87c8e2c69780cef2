/*
 * Collects manager settings through chained with* calls and then creates or reuses an ads manager
 * in initialize. The Application and Activity entry points wrap the context in an ActivityHolder
 * and pass it to the ContextService overload, which does the real work. That overload first checks
 * whether it runs in the app's main process; in any other process it notifies each registered
 * mediation adapter, clears the registry listener and returns an EmptyManager. In the main process
 * it validates the ID, returns a live cached manager for the same ID if one exists, and otherwise
 * builds a new ManagerImpl from this builder.
 */
package com.cleversolutions.internal.impl

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdsManager
import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.InitializationResult
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.basement.TaskDispatcher
import com.cleversolutions.internal.services.ActivityHolder
import com.cleversolutions.internal.services.AdsRegistry
import com.google.android.play.core.assetpacks.MediationUtils
import registry.MediationRegistry

class ManagerBuilderImpl : CAS.ManagerBuilder {

    var testAdMode = false
    /**
     * An empty ID at initialize becomes "demo" in test mode; otherwise it is treated as an error.
     */
    var managerId = ""
    var frameworkName: String? = null
    var frameworkVersion: String? = null
    var contextService: ContextService? = null
    var userId = ""
    var enabledAdTypes = 7
    /**
     * Extras are stored by key, so a repeated key keeps the last value.
     */
    val mediationExtras = HashMap<String, String>()
    var initListener: InitializationListener? = null

    override fun initialize(application: Application): AdsManager {
        // Reuses a ContextService set by an earlier initialize call, if any, instead of building a
        // new holder.
        return initialize(contextService ?: ActivityHolder(application, null))
    }

    override fun initialize(activity: Activity): AdsManager {
        return initialize(ActivityHolder(activity.application, activity))
    }

    override fun initialize(contextService: ContextService): AdsManager {
        // Any ContextService other than ActivityHolder fails this cast with ClassCastException.
        val context = (contextService as ActivityHolder).requireApplication()
        // Protect from initialize in second process
        val isMainProcess: Boolean = try {
            // The current pid is looked up among running processes. The process counts as main
            // when no entry matches or when the entry's name equals the package name.
            val pid = android.os.Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mainProcess = manager.runningAppProcesses.find { it.pid == pid }
            mainProcess == null || context.packageName == mainProcess.processName
        } catch (e: Throwable) {
            MediationUtils.logError(e, "Check main process error:" + ": ", e)
            // When error happens, consider it is the main process
            true
        }
        if (!isMainProcess) {
            Log.d(
                "CAS", "Second process initialized!\n" +
                        "The second process could be created by services such as Yandex App Metric.\n" +
                        "The code in the Application.onCreate() method runs for each processes.\n" +
                        "Make sure the third party libraries is only initialized in the main process."
            )
            // In a non-main process, debug mode is forced off and a long toast announcing it is
            // posted from a worker task.
            if (AdsRegistry.debugMode) {
                Log.w("CAS", "Debug mode changed to false")
                AdsRegistry.debugMode = false
                TaskDispatcher.postWorker {
                    Toast.makeText(
                        context,
                        "CAS in second process and debug mode changed to false",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            for ((_, mediation) in MediationRegistry.adapters) {
                // Each adapter is called in its own try, so one failing adapter does not stop the
                // rest.
                try {
                    mediation.onInitSecondProcess(context)
                } catch (e: Throwable) {
                    MediationUtils.logError(e, "Init second process ${mediation.net}" + ": ", e)
                }
            }
            MediationRegistry.initListener = null
            return EmptyManager(managerId)
        }
        // Check CAS Id set correctly
        this.contextService = contextService
        // The service is stored on the builder and in AdsRegistry before the ID checks, so an
        // invalid-ID result still leaves it registered.
        AdsRegistry.setContextService(contextService)
        if (managerId.isEmpty()) {
            if (testAdMode) {
                managerId = "demo"
            } else {
                // Without a listener, an empty ID outside test mode throws. With a listener, it
                // gets an error result and an EmptyManager named "Invalid" is returned.
                if (initListener == null) throw RuntimeException(
                    "The CAS ID cannot be empty together. " +
                            "You can use BuildConfig.APPLICATION_ID to set CAS ID for your application."
                )
                val error = "The CAS ID cannot be empty together. " +
                        "You can use BuildConfig.APPLICATION_ID to set CAS ID for your application."
                val invalidManager = EmptyManager("Invalid")
                initListener?.onCASInitialized(InitializationResult(error, invalidManager))
                return invalidManager
            }
        }

        // The cache holds weak references, so a manager that was collected counts as absent and a
        // new one is built.
        val weakRef = AdsRegistry.cache[managerId]
        val managerImpl = weakRef?.get()
        if (managerImpl != null) {
            if (AdsRegistry.debugMode) Log.d("CAS", "MediationManager with ID $managerId already initialized")

            // An already initialized manager reports to the listener at once; otherwise the
            // listener is queued on its initCallbacks.
            initListener?.apply {
                if (managerImpl.initialized) onCASInitialized(managerImpl.createInitResult(null))
                else managerImpl.initCallbacks.add(this)
            }
            return managerImpl
        }

        // ManagerImpl receives this builder, so every setting must be applied before initialize.
        return ManagerImpl(this)
    }

    override infix fun withCasId(casId: String) = this.apply { managerId = casId }
    override infix fun withManagerId(managerId: String) = this.apply { this.managerId = managerId }
    override infix fun withTestAdMode(testMode: Boolean) = this.apply { testAdMode = testMode }
    override fun withConsentFlow(flow: ConsentFlow) = this.apply {

    }

    override infix fun withUserID(userID: String) = this.apply { userId = userID }
    override fun withFramework(name: String, version: String) = this.apply {
        frameworkName = name
        frameworkVersion = version
    }

    override fun withEnabledAdTypes(adTypes: Int) = this.apply { enabledAdTypes = adTypes }
    override fun withAdTypes(vararg adTypes: AdType) = this.apply {
        // Each type's flag is ORed into a mask starting from 0, so calling with no types gives 0
        // and repeated types add nothing.
        enabledAdTypes = adTypes.fold(0) { acc: Int, adType: AdType -> acc or adType.toFlag() }
    }

    override fun withMediationExtras(key: String, value: String) = this.apply {
        mediationExtras.put(key, value)
    }

    override fun withCompletionListener(listener: InitializationListener) = this.apply {
        initListener = listener
    }
}
