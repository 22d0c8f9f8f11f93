package app.model

import v7.c_2

/**
 * Every field defaults to null; createAt stays an unparsed string.
 */
data class GuildInvite(
    val id: String? = null,
    val duration: Int? = null,
    @c_2("created_at")
    val createAt: String? = null,
    val type: Int? = null,
    val guild: Guild? = null,
    val proration: Proration? = null
)
