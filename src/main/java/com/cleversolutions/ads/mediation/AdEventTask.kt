/*
 * Wraps one numbered event for a MediationAgent so it can be queued either as a Runnable or as a
 * Callable. run sends codes 11, 4, 12, 0 and 13 to the matching agent callback and turns any
 * thrown error into a report chosen by code. call acts only on code 22.
 */
package com.cleversolutions.ads.mediation

import java.util.concurrent.Callable

internal class AdEventTask(
        private val target: MediationAgent,
        private val code: Int,
        private val payload: Any?
) : Runnable, Callable<Any> {

    override fun run() {
        try {
            when (code) {
                11 -> target.onPrepare()
                4 -> target.contentListener?.onFinish(target)
                12 -> {
                    target.contentListener?.onError(target, payload as String)
                            ?: target.logError("Show failed skipped because Content Listener is Null")
                }
                0 -> target.onLoaded()
                13 -> target.performShow()
            }
        } catch (error: Throwable) {
            // Reporting is guarded on its own, so an error thrown by dispatchEvent or reportError
            // still ends as a logged message rather than escaping run.
            try {
                when (code) {
                    11 -> target.dispatchEvent(error.toString(), 0, 360f)
                    13 -> target.reportError(error.toString())
                    else -> target.logError("Action $code exception: $error")
                }
            } catch (error1: Throwable) {
                target.logError("Action $code exception: $error1")
            }
        }
    }

    override fun call(): Any {
        // Returns true only for code 22 with a non-null payload; every other case returns false
        // without touching the target.
        return if (code == 22 && payload != null) {
            target.onResultReceived(payload)
            true
        } else false
    }

}
