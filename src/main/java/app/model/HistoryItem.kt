package app.model

import v7.c_2

/**
 * Every field is nullable and defaults to null, so HistoryItem() is valid.
 */
data class HistoryItem(
    val id: Int? = null,
    @c_2("guild_id")
    val guildId: String? = null,
    @c_2("requested_at")
    val requestedAt: String? = null,
    val status: Int? = null,
    @c_2("reject_reason")
    val rejectReason: String? = null,
    @c_2("reject_imgs")
    val rejectImgs: List<String>? = null
)
