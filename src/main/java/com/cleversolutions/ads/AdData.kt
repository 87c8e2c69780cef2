/*
 * Describes one served ad. Most defaults delegate down a chain: getInstanceName, getUnitName,
 * getNetworkName and getSource all end at getPlacementId. cpm and getPriceMillis end at revenue,
 * and isAvailable ends at isReady. Overriding the last link of a chain therefore changes every
 * method above it.
 */
package com.cleversolutions.ads

/**
 * Information about one ad: its format, the network that served it and its price.
 */
interface AdData {

    fun getAdType(): AdType

    /** Impression depth of the session. */
    val priority: Int

    /** Name of the network that serves the ad. */
    fun getPlacementId(): String = ""

    /** The network that served the ad, for example "AdMob"; "LastPage" for the house ad. */
    fun getSource(): String = getPlacementId()

    fun getNetworkName(): String = getSource()

    fun getUnitName(): String = getNetworkName()

    fun getInstanceName(): String = getUnitName()

    fun getVersionName(): String = ""

    fun getExtraInfo(): String? = null

    fun getCreativeId(): String? = getExtraInfo()

    /** Price per thousand impressions of the unit. */
    val revenue: Double
        get() = 0.0

    val cpm: Double
        get() = revenue

    /** Revenue of the session in dollars. */
    val price: Double
        get() = 0.0

    fun getPriceMillis(): Double = cpm

    val isReady: Boolean
        get() = false

    fun isAvailable(): Boolean = isReady
}
