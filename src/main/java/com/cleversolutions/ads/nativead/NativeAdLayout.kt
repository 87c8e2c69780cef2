/*
 * Builds a native ad view for a given AdSize. populate clears the frame, sizes it in pixels, picks
 * one of four template ids from the height, inflates the matching layout and binds each ad asset
 * into its slot, hiding slots that have no data. The bound child views are kept in public fields,
 * so clickableViews can collect the ones that exist. Media is attached only for templates and
 * widths that favour it. Once the view is attached, a delayed task swaps a wrapped media view for
 * its unwrapped form and inserts a spacer ahead of it in its parent.
 */
package com.cleversolutions.ads.nativead

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import alrenor.finder.cameradetector.R
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.NativeAdData
import com.cleversolutions.basement.TaskDispatcher
import com.google.android.play.core.assetpacks.MediationUtils

/**
 * View with native ad rendered from a template chosen by the ad size.
 */
@Suppress("MemberVisibilityCanBePrivate")
class NativeAdLayout(context: Context)  : FrameLayout(context) {

    companion object {
        const val DEFAULT_TEMPLATE = 0
    }

    var mainView: ViewGroup? = null
    var headlineView: TextView? = null
    var iconView: ImageView? = null
    var callToActionView: TextView? = null
    var bodyView: TextView? = null
    var mediaView: View? = null
    var advertiserView: TextView? = null
    var storeView: TextView? = null
    var priceView: TextView? = null
    var starRatingView: View? = null
    var reviewCountView: TextView? = null
    var adChoicesView: View? = null
    var adLabelView: TextView? = null

    /**
     * Recomputed on each read, this returns a fresh list of whichever headline, advertiser, body,
     * icon and call-to-action views are non-null, so it reflects the last populate call; rating,
     * media and price views are never included.
     */
    val clickableViews: ArrayList<View>
        get() {
            return arrayOf(
                headlineView,
                advertiserView,
                bodyView,
                iconView,
                callToActionView
            ).filterNotNullTo(ArrayList(5))
        }

    /**
     * Layout params and the template are fixed before any binding, because text sizes, icon side
     * and the media choice all read them; mainView is added to this frame last, after every slot
     * is filled.
     */
    fun populate(ad: NativeAdData, size: AdSize) {
        removeAllViews()
        val metrics = context.resources.displayMetrics
        // Converts dp to pixels with rounding: a width of 320 at density 2.75 gives 880 + 0.5,
        // which truncates to 880.
        val params = ViewGroup.LayoutParams(
            (size.width * metrics.density + 0.5f).toInt(),
            (size.height * metrics.density + 0.5f).toInt()
        )
        layoutParams = params
        // The template is chosen by height in dp: 32 gives 3, 50 gives 0, 90 gives 1 and 250 gives
        // 2. Templates 0 and 1 share a layout and differ only in text sizes and the button width
        // limit.
        val template = when {
            size.height < 50 -> 3
            size.height < 75 -> 0
            size.height < 200 -> 1
            else -> 2
        }

        @LayoutRes
        val layoutRes = when (template) {
            3 -> R.layout.layout_native_header
            2 -> R.layout.layout_native_app_install
            1, 0 -> R.layout.layout_native_content
            else -> {
                Log.e("CAS", "Native Ad View can't render invalid template id: $template")
                return
            }
        }

        val headlineTextSize = if (template == 1) 20f else 13f
        val descriptionTextSize = if (template == 1) 17f else 10f
        // For templates other than 2, the icon is square with the full view height in pixels, so
        // 90 dp at density 2 gives 180 px per side.
        val iconSideSize = if (template == 2) {
            (metrics.density * 50f + 0.5f).toInt()
        } else params.height

        // Templates 0 and 1 use media only when wider than 420 dp and the ad has no video, so a
        // 468 x 60 ad without video gives true.
        val preferMedia = if (template == 2) {
            true
        } else if (template == 3) {
            false
        } else size.width > 420 && !ad.hasVideo

        // Inflated without a parent, so its layout params are set when it is added at the end of
        // populate.
        val mainView = LayoutInflater.from(context)
            .inflate(layoutRes, null, false) as ViewGroup
        this.mainView = mainView

        headlineView = MediationUtils.setTextOrHide(mainView, ad.title, headlineTextSize, R.id.ad_headline)
        bodyView = MediationUtils.setTextOrHide(mainView, ad.description, descriptionTextSize, R.id.ad_body)
        // Only the header template collapses the whole body container when no body view was bound.
        if (bodyView == null && template == 3) {
            mainView.findViewById<View?>(R.id.ad_body_container)?.let { MediationUtils.hide(it) }
        }
        callToActionView =
            MediationUtils.setTextOrHide(mainView, ad.callToAction, headlineTextSize, R.id.ad_call_to_action)
        if (template == 1) {
            (callToActionView as? Button)?.maxWidth = (160 * metrics.density + 0.5f).toInt()
        }

        advertiserView =
            MediationUtils.setTextOrHide(mainView, ad.advertiser, descriptionTextSize, R.id.ad_advertiser)
        // The store line is bound only when no advertiser view was bound. Otherwise the ad_store
        // view goes to MediationUtils.hide.
        if (advertiserView == null) {
            storeView = MediationUtils.setTextOrHide(mainView, ad.store, descriptionTextSize, R.id.ad_store)
        } else {
            mainView.findViewById<View?>(R.id.ad_store)?.let { MediationUtils.hide(it) }
        }

        // The rating slot is kept only when the ad has a rating; otherwise it is hidden and
        // starRatingView becomes null.
        starRatingView = mainView.findViewById<CASStarRatingView?>(R.id.ad_rating)?.let { ratingView ->
            val rate = ad.rating
            if (rate != null) {
                ratingView.setRating(rate)
                ratingView
            } else {
                MediationUtils.hide(ratingView)
                null
            }
        }

        adLabelView =
            MediationUtils.setTextOrHide(mainView, "Ad", descriptionTextSize, R.id.ad_attribution)

        // Always called with null text, so reviewCountView is whatever setTextOrHide returns for
        // missing text.
        reviewCountView = MediationUtils.setTextOrHide(mainView, null, descriptionTextSize, R.id.ad_review_count)
        priceView =
            MediationUtils.setTextOrHide(mainView, ad.price, descriptionTextSize, R.id.ad_price)

        // A ready drawable wins over a URI, and an empty URI counts as no icon, in which case the
        // icon container is hidden. URI loading is posted to the main thread.
        mainView.findViewById<ViewGroup?>(R.id.ad_icon)?.let { parent ->
            val adIconView = ad.icon?.let { icon ->
                ImageView(mainView.context).also {
                    it.setImageDrawable(icon)
                }
            } ?: ad.iconUri?.takeIf { it != Uri.EMPTY }?.let { uri ->
                ImageView(mainView.context).also {
                    TaskDispatcher.postMain { it.loadDataFrom(uri) }
                }
            }
            iconView = adIconView
            if (adIconView != null) {
                adIconView.contentDescription = "Ads icon"
                val sizeParam = FrameLayout.LayoutParams(iconSideSize, iconSideSize)
                parent.addView(adIconView, sizeParam)
            } else MediationUtils.hide(parent)
        }

        // The ad's own choices view is added as is; unlike other slots, the container is not
        // hidden when it is null.
        mainView.findViewById<ViewGroup?>(R.id.ad_choices)?.let { parent ->
            adChoicesView = ad.adChoicesView
            adChoicesView?.let { parent.addView(it) }
        }

        // mediaView is reset to null when media is not preferred, so the delayed unwrap in
        // onAttachedToWindow finds nothing to swap.
        mainView.findViewById<ViewGroup?>(R.id.ad_media)?.let { parent ->
            if (preferMedia) {
                mediaView = ad.createAdView(mainView.context)
            } else {
                mediaView = null
            }

            if (mediaView == null) MediationUtils.hide(parent)
            else {
                val adView = mediaView!!
                val mediaParams: FrameLayout.LayoutParams = if (template == 2) {
                    FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    )
                } else {
                    // Outside template 2, the media takes the full view height and gets its width
                    // from the aspect ratio: a ratio of 1.5 at 180 px high gives 270 px wide.
                    val height = params.height
                    val width = (ad.aspectRatio * height).toInt()
                    FrameLayout.LayoutParams(width, height)
                }
                parent.addView(adView, mediaParams)
            }
        }

        addView(
            mainView, FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Each attach schedules one check 2000 ms later, and only a mediaView that is an
     * UnwrapMediaView at that moment is swapped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Create delay task for unwrap mediaView after prepare
        TaskDispatcher.mainHandler.postDelayed(2000, Runnable {
            val wrapper = mediaView as? UnwrapMediaView ?: return@Runnable
            val view = wrapper.unwrap()
            mediaView = view
            val parent = view.parent as ViewGroup?
            // Add to layout default view for create space for video content
            if (parent != null) {
                val idx = parent.indexOfChild(view)
                // The spacer takes the wrapper's originalSize when known and addView's default
                // params otherwise. It is inserted at the unwrapped view's index, so the unwrapped
                // view moves one place after it.
                val dummyView = View(context)
                val size = wrapper.originalSize
                if (size != null) {
                    dummyView.layoutParams = ViewGroup.LayoutParams(size.x, size.y)
                }
                parent.addView(dummyView, idx)
            }
        })
    }
}
