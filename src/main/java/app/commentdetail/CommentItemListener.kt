/*
 * Declares the callbacks a comment item view reports: a click on a conversation item, three
 * actions on a status item, and dismissal.
 */
package app.commentdetail

import app.messages.model.ConversationItem
import app.messages.model.StatusItem

interface CommentItemListener {
    fun onItemClicked(item: ConversationItem)

    fun onStickTopClicked(item: StatusItem)

    fun onReplyClicked(item: StatusItem)

    fun onMoreClicked(item: StatusItem)

    fun onDismissed()
}
