/*
 * Callbacks from a list's state view, for retry and for selecting the item at a position.
 */
package app.accessory

interface ListStateListener {

    fun onRetry()

    fun onSelect(position: Int)
}
