package com.cleversolutions.internal.services

import com.adcolony.sdk.i1_2
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.internal.impl.MediationManagerImpl
import java.lang.ref.WeakReference

internal class ManagerCallbackService(manager: MediationManagerImpl, val callback: AdCallback?) {

    // Held weakly so the service does not keep the manager alive
    val manager: MediationManagerImpl? by i1_2(WeakReference(manager), 19)
    /**
     * Starts unpaused, with zero as the last request time until one is assigned.
     */
    var paused = false
    var lastRequestTime = 0L

}
