/*
 * Callback for a click on an admin list entry, receiving its UserItem.
 */
package app.hilt

import app.user.UserItem

interface AdminItemListener {
    fun onAdminClick(item: UserItem)
}
