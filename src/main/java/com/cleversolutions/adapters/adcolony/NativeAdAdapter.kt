/*
 * Wraps three ad sources behind one ViewAgent, and the constructor picks which: a zone and adm
 * string select AdColony (network 0), a unit and AdRequest.Builder select Google Mobile Ads (1),
 * and MBridgeIds select Mintegral bidding (2). Every override switches on network and casts the
 * shared adObject, adData and adView slots to that source's types, so each slot only holds what
 * that source's constructor or callbacks put there. Requests start in startLoad or onPrepare, the
 * source's callback builds the view that getView returns and then calls onAdLoaded, and dispose
 * releases the source's objects and clears the slots.
 */
package com.cleversolutions.adapters.adcolony

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.cleversolutions.adapters.admob.AdMobNativeAd
import com.cleversolutions.adapters.admob.AdMobNativeListener
import com.cleversolutions.adapters.mintegral.MintegralNativeAd
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.ads.nativead.NativeAdLayout
import com.cleversolutions.basement.TaskDispatcher
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.assetpacks.MediationUtils
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import java.io.Serializable

/**
 * Implements the Mintegral native and media-view listener interfaces itself, so Mintegral
 * callbacks arrive on this object; only the network 2 branch of onPrepare registers it.
 */
class NativeAdAdapter : ViewAgent, NativeListener.NativeAdListener, OnMBMediaViewListener {

    /**
     * Fixed by the constructor; every when in the class sends any value other than 0 and 1 to the
     * Mintegral branch.
     */
    val network: Int
    /**
     * A String zone or unit for networks 0 and 1, an MBridgeIds for 2; it is cast back at each
     * use.
     */
    val adUnit: Serializable
    /**
     * Per network: 0 keeps the AdColonyAdView result here, the adm string in adData and an
     * AdColonyBannerListener in adView. 1 keeps AdMobNativeListener, AdRequest.Builder and
     * NativeAdView. 2 keeps MBBidNativeHandler, Campaign and NativeAdLayout.
     */
    var adObject: Any? = null
    var adData: Any? = null
    var adView: Any? = null

    /**
     * adData stays null here until onAdLoaded(list, count) stores the first Campaign.
     */
    constructor(ids : MBridgeIds) : super(true) {
        network = 2
        adUnit = ids
    }

    /**
     * The banner listener is created up front because startLoad passes it to requestAdView.
     */
    constructor(zone: String, adm: String?) : super(true) {
        network = 0
        adUnit = zone
        adData = adm
        adView = AdColonyBannerListener(this)
    }

    /**
     * Only this constructor sets reported to true up front.
     */
    constructor(unit: String, request: AdRequest.Builder) : super(true) {
        network = 1
        adUnit = unit
        adData = request
        reported = true
    }

    /**
     * For network 0 the view is the AdColonyAdView kept in adObject; the other two keep the view
     * built after loading in adView.
     */
    override fun getView(): View? {
        return when (network) {
            0 -> adObject as AdColonyAdView?
            1 -> adView as NativeAdView?
            else -> adView as NativeAdLayout?
        }
    }

    override fun startLoad() {
        when (network) {
            0 -> {
                val sdkVersion = AdColony.i()
                // An empty value from AdColony.i() fails the load at once with code 0 and 5.0f,
                // and no request is sent.
                if (sdkVersion.isEmpty()) {
                    dispatchEvent("Not initialized", 0, 5.0f)
                } else {
                    val adOptions = AdColonyAdOptions()
                    (adData as String?)?.let { adOptions.setOption("adm", it) }
                    // Only sizeType 1 and 2 have their own size; every other type falls back to
                    // the banner.
                    val adSize = when {
                        sizeType == 1 -> AdColonyAdSize.MEDIUM_RECTANGLE
                        sizeType == 2 -> AdColonyAdSize.LEADERBOARD
                        else -> AdColonyAdSize.BANNER
                    }
                    // The result comes back later through the listener held in adView.
                    AdColony.requestAdView(adUnit as String, adView as AdColonyBannerListener, adSize, adOptions)
                }
            }
            // Only loading is reported here; onPrepare builds the requests for networks 1 and 2.
            1 -> notifyLoading()
            else -> notifyLoading()
        }
    }

    override fun onPrepare() {
        when (network) {
            // AdColony needs nothing here because startLoad sends its request.
            0 -> { }
            1 -> {
                // Video starts muted. Multiple images are requested only for sizeType 2.
                val videoOptions = VideoOptions.Builder().setStartMuted(true)
                val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions.build())
                    .setAdChoicesPlacement(1)
                    .setRequestMultipleImages(sizeType == 2)
                // The listener acts as both the native-ad callback and the AdListener, and stays
                // in adObject so onAdLoaded, getExtraInfo and dispose can reach the loaded
                // NativeAd.
                adObject = AdMobNativeListener(this).apply {
                    AdLoader.Builder(agent.context, adUnit as String)
                        .withNativeAdOptions(adOptions.build())
                        .forNativeAd(this)
                        .withAdListener(this)
                        .build()
                        .loadAd((adData as AdRequest.Builder).build())
                }
            }
            else -> {
                val ids = adUnit as MBridgeIds
                val properties = MBBidNativeHandler.getNativeProperties(ids.placementId, ids.unitId)
                // One campaign is requested, and onAdLoaded(list, count) reads only the first.
                properties["ad_num"] = 1
                // Video is allowed only above 120 in height: a 250-high size gets it, a 50-high
                // banner does not. MintegralNativeAd is given the same test.
                properties["videoSupport"] = adSize.height > 120
                val nativeAd = MBBidNativeHandler(properties, context.applicationContext)
                nativeAd.setAdListener(this)
                nativeAd.bidLoad(ids.bidToken)
                adObject = nativeAd
            }
        }
    }

    override fun onResultReceived(result: Any?) {
        when (network) {
            0 -> {
                // After the base handling, an AdColonyAdView result is destroyed.
                super.onResultReceived(result)
                (result as? AdColonyAdView)?.destroy()
            }
            1 -> super.onResultReceived(result)
            else -> super.onResultReceived(result)
        }
    }

    override fun onAdLoaded() {
        when (network) {
            0 -> super.onAdLoaded()
            1 -> {
                val listener = adObject as AdMobNativeListener?
                val ad = listener?.nativeAd
                // A missing listener or NativeAd gives no view, so the load fails with "Ad not
                // found" and no success is reported.
                val target = if (listener == null || ad == null) null
                else {
                    ad.setOnPaidEventListener(listener)
                    layout(context, adSize, ad)
                }
                adView = target
                if (target == null) {
                    dispatchEvent("Ad not found", 0, -1.0f)
                } else super.onAdLoaded()
            }
            else -> super.onAdLoaded()
        }
    }

    /**
     * Fills a NativeAdLayout through the AdMobNativeAd wrapper, then wraps it in a NativeAdView.
     * That view receives each asset view the layout produced, and assets the layout left null stay
     * unset.
     */
    private fun layout(context : Context, size : AdSize, nativeAd: NativeAd): NativeAdView {
        val adView = NativeAdLayout(context)
        adView.populate(AdMobNativeAd(nativeAd), size)
        return NativeAdView(context).apply {
            layoutParams = ViewGroup.LayoutParams(adView.layoutParams)
            adView.headlineView?.let { headlineView = it }
            adView.bodyView?.let { bodyView = it }
            // The cast expects the layout's media view to be a Google MediaView.
            adView.mediaView?.let { mediaView = it as MediaView }
            adView.callToActionView?.let { callToActionView = it }
            adView.iconView?.let { iconView = it }
            adView.advertiserView?.let { advertiserView = it }
            adView.storeView?.let { storeView = it }
            adView.priceView?.let { priceView = it }
            adView.starRatingView?.let { starRatingView = it }
            setNativeAd(nativeAd)
            addView(adView, adView.layoutParams)
        }
    }

    override fun dispose() {
        when (network) {
            0 -> {
                super.dispose()
                // The AdColony view goes to postResult instead of being destroyed here, and then
                // the slot is cleared.
                postResult(adObject as AdColonyAdView?)
                adObject = null
            }
            1 -> {
                super.dispose()
                (adObject as AdMobNativeListener?)?.run {
                    // The listener takes over cleanup: it gets pendingAction 1 and is then posted
                    // to run on the main thread.
                    pendingAction = 1
                    TaskDispatcher.postMain(this)
                }
                adObject = null
                adView = null
            }
            else -> {
                super.dispose()
                val nativeHandler = adObject as MBBidNativeHandler?
                if (nativeHandler != null) {
                    // The slot is cleared and the listener detached before release, so a late
                    // campaign callback finds no handler to register views with.
                    adObject = null
                    nativeHandler.setAdListener(null)
                    (adView as NativeAdLayout?)?.let {
                        // The clickable views and campaign registered in onAdLoaded(list, count)
                        // are unregistered before bidRelease.
                        nativeHandler.unregisterView(it, it.clickableViews, adData as Campaign?)
                    }
                    nativeHandler.bidRelease()
                }
                adView = null
                adData = null
            }
        }
    }

    override fun getVersionName(): String {
        return when (network) {
            0 -> "4.8.0"
            1 -> "22.1.0"
            else -> "MAL_16.4.41"
        }
    }

    /**
     * Gives the AdColony zone, the Google response id or the Mintegral campaign id. It is null
     * when the ad or its data is missing.
     */
    override fun getExtraInfo(): String? {
        return when (network) {
            0 -> adUnit as String
            1 -> (adObject as AdMobNativeListener?)?.nativeAd?.responseInfo?.responseId
            else -> (adData as Campaign?)?.id
        }
    }

    override fun onAdLoaded(list: MutableList<Campaign>?, count: Int) {
        // A null or empty list fails the load with code 3.
        if (list == null || list.isEmpty()) {
            dispatchCode(3)
        } else {
            val context = context
            val campaign = list[0]
            adData = campaign
            log("Additional Native info: \n drawable=${campaign.bigDrawable != null}" +
                    "\n url=${campaign.imageUrl}\n ratingNumber=${campaign.numberRating}")
            val size = adSize
            val mintegralAd = MintegralNativeAd(campaign, context, size.height > 120, this)
            val adView = NativeAdLayout(context)
            adView.populate(mintegralAd, size)
            (adObject as MBBidNativeHandler?)?.registerView(null, adView.clickableViews, campaign)
            this.adView = adView
            // Calls this class's own onAdLoaded, whose network 2 branch reports success through
            // the base class.
            onAdLoaded()
        }
    }

    override fun onAdFramesLoaded(list: MutableList<Campaign>?) {}

    override fun onAdLoadError(reason: String?) {
        val e = MediationUtils.mintegralBidResult(reason)
        dispatchEvent(e.message, e.code, -1.0f)
    }

    override fun onLoggingImpression(impressionCount: Int) {
        // Each impression reports revenue divided by 1000: a revenue of 2.5 becomes 0.0025.
        onRevenuePaid(revenue / 1000.0, 1)
    }

    /**
     * The redirection and media-view callbacks below are left empty.
     */
    override fun onStartRedirection(campaign: Campaign?, url: String?) {}

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {}

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {}

    override fun onVideoStart() {}

    override fun onEnterFullscreen() {}

    override fun onExitFullscreen() {}

}
