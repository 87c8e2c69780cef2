/*
 * A single-method contract: release() is called so the implementation can free what it holds.
 */
package release

/** Something that frees its resources when its view goes away. */
interface Releasable {
    fun release()
}
