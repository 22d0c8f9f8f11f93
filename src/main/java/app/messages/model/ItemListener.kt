/*
 * Receives click, long-click and avatar-click callbacks for a PostItem row.
 */
package app.messages.model

interface ItemListener {

    fun onItemClick(item: PostItem)
    fun onItemLongClick(item: PostItem)
    fun onAvatarClick(item: PostItem)
}
