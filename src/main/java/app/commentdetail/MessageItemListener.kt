package app.commentdetail

import app.messages.model.MessageItem

/**
 * Receives item taps and back presses from the bound layout.
 */
interface MessageItemListener {
    fun onItemClick(item: MessageItem)
    fun onBackPressed()
}
