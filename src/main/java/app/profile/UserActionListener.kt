/*
 * Row callbacks for online users: open a profile, or start messaging.
 */
package app.profile

interface UserActionListener {
    fun onUserSelected(item: OnlineUserItem)
    fun onMessageClick(item: OnlineUserItem)
}
