/*
 * Nullable record of one message's target, ids, sender, send and read times, and extra data.
 */
package app.message

data class RongMessage(
        val targetId: String?,
        val messageId: Int?,
        val senderUserId: String?,
        val sentTime: Long?,
        val readTime: Long?,
        val extra: String?
)
