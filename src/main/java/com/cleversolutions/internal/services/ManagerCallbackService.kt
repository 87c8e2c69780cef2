package com.cleversolutions.internal.services

import com.adcolony.sdk.HolderGroup
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.internal.impl.ManagerImpl
import java.lang.ref.WeakReference

internal class ManagerCallbackService(manager: ManagerImpl, @JvmField val callback: AdCallback?) {

    // Held weakly so the service does not keep the manager alive
    val manager: ManagerImpl? by HolderGroup(WeakReference(manager), 19)
    /**
     * Starts without a skip, with zero as the last request time until one is assigned.
     */
    @JvmField
    var skipNext = false
    @JvmField
    var lastRequestTime = 0L

}
