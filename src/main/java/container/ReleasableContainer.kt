/*
 * Groups Releasables so that one release call frees them all in insertion order and then empties
 * the list.
 */
package container

import release.Releasable

/** The Releasable kept in a view's tag; releasing it releases everything added to it. */
class ReleasableContainer : Releasable {
    @JvmField
    val items = ArrayList<Releasable>()

    override fun release() {
        items.forEach { it.release() }
        items.clear()
    }
}
