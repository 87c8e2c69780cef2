package app.layout.parser

import android.view.View

/** A view with the two numbers it was registered with. */
class ViewEntry(@JvmField val view: View, @JvmField val first: Int, @JvmField val second: Int)
