/*
 * Callback for a click on a blacklist entry, receiving its RoomUserItem.
 */
package app.hilt

import app.user.RoomUserItem

interface BlacklistItemListener {
    fun onBlacklistItemClick(item: RoomUserItem)
}
