package app.hilt

/** Set on the block list header as item: its two tabs switch between the chat and entry lists. */
interface ChatActionCallback {
    fun onChatBlock()
    fun onEnterBlock()
}
