package app.message2

/**
 * Unread message counts (MessageApi.getUnreadMessageCount), in all and by kind.
 */
data class UnreadMessageCount(
    val total: Int? = null,
    val system: Int? = null,
    val comment: Int? = null,
    val praise: Int? = null,
    val collect: Int? = null
)
