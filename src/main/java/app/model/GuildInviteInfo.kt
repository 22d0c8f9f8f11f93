package app.model

import v7.c_2

/**
 * All fields default to null, so any of them may be absent.
 */
data class GuildInviteInfo(
    val items: List<GuildInvite>? = null,
    val total: Int? = null,
    @c_2("pagesize") val pageSize: Int? = null,
    val page: Int? = null
)
