/*
 * Keeps one process-wide map from network name to mediation adapter. initialize() fills it once
 * from the fixed list in createAdapters() and keeps that list's order. findAdapter() reads the map
 * and returns null before initialization or for an unknown name. The locked-network list and the
 * initialization listener are shared state that other code sets. tag(), debug() and error() write
 * to the Android log under a "TRuntime." prefix, and only when the tag's level is enabled.
 */
package registry

import android.util.Log
import com.cleversolutions.adapters.AdColonyAdapter
import com.cleversolutions.adapters.AdMobAdapter
import com.cleversolutions.adapters.InMobiAdapter
import com.cleversolutions.adapters.IronSourceAdapter
import com.cleversolutions.adapters.MintegralAdapter
import com.cleversolutions.adapters.MyTargetAdapter
import com.cleversolutions.adapters.PangleAdapter
import com.cleversolutions.adapters.TapjoyAdapter
import com.cleversolutions.adapters.UnityAdapter
import com.cleversolutions.adapters.VungleAdapter
import com.cleversolutions.adapters.YandexAdapter
import com.cleversolutions.adapters.applovin.AppLovinAdapter
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.mediation.MediationAdapter

/**
 * The network adapters of the build, keyed by network name ("AdMob", "AppLovin", ...).
 */
object MediationRegistry {

    @JvmStatic
    val adapters = LinkedHashMap<String, MediationAdapter>()

    /** Networks whose initialization waits until another network unlocks them. */
    @JvmStatic
    var lockedNetworks: MutableList<String>? = null

    @JvmStatic
    var initListener: InitializationListener? = null

    /** Creates one adapter per network of the build, once. */
    @JvmStatic
    @Synchronized
    fun initialize() {
        // A filled map makes repeat calls return at once, and @Synchronized makes a concurrent
        // caller wait and then see the filled map.
        if (adapters.isNotEmpty()) return
        // Keys come from each adapter's own net value; a repeated key would replace the earlier
        // adapter but keep its first position in the order.
        for (adapter in createAdapters()) adapters[adapter.net] = adapter
    }

    /** One adapter for each network the build carries. */
    private fun createAdapters(): List<MediationAdapter> = listOf(
        AdMobAdapter(),
        AppLovinAdapter("AppLovin"),
        AdColonyAdapter(),
        InMobiAdapter(),
        IronSourceAdapter(),
        MintegralAdapter(),
        MyTargetAdapter(),
        PangleAdapter(),
        TapjoyAdapter(),
        UnityAdapter(),
        VungleAdapter(),
        YandexAdapter()
    )

    @JvmStatic
    fun findAdapter(net: String): MediationAdapter? = adapters[net]

    /** The log tag the transport code writes under for a component. */
    @JvmStatic
    fun tag(name: String): String = "TRuntime.$name"

    @JvmStatic
    fun debug(name: String, format: String, arg: Any?) {
        val tag = tag(name)
        // The level check comes first, so the format string is expanded only when DEBUG is enabled
        // for the tag.
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg))
    }

    @JvmStatic
    fun error(name: String, message: String, error: Throwable?) {
        val tag = tag(name)
        if (Log.isLoggable(tag, Log.ERROR)) Log.e(tag, message, error)
    }
}
