/*
 * Callbacks a host uses for showing, hiding and refreshing an accessory list, and for clicks on an
 * item.
 */
package app.accessory

interface AccessoryItemListener {

    fun onShow()

    fun onHide()

    fun onRefresh()

    fun onItemClick(item: AccessoryItem)
}
