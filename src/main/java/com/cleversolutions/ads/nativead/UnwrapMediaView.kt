/*
 * Declares the unwrap contract for native media views, plus an ImageView helper that loads an
 * image through the shared Picasso instance.
 */
package com.cleversolutions.ads.nativead

import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.cleversolutions.internal.services.AdsRegistry

/**
 * A media view that wraps the network's own view; after layout the layout keeps only that view
 * and puts a blank view of the original size in its place.
 */
interface UnwrapMediaView {

    fun unwrap(): View

    val originalSize: Point?
}

/** Loads the image at the uri into this view. */
internal fun ImageView.loadDataFrom(uri: Uri) {
    // Picasso loads asynchronously, so the image appears in the view once it has been fetched.
    AdsRegistry.getPicasso().load(uri).into(this)
}
