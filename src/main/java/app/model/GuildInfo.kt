package app.model

import v7.c_2

/**
 * guildId is an Int while Guild.id is a String, so matching them needs a conversion. The
 * timestamps stay unparsed strings.
 */
data class GuildInfo(
    val id: String? = null,
    @c_2("user_id")
    val userId: String? = null,
    @c_2("guild_id")
    val guildId: Int? = null,
    val role: Int? = null,
    val status: Int? = null,
    @c_2("quit_at")
    val quitAt: String? = null,
    @c_2("created_at")
    val createdAt: String? = null,
    @c_2("updated_at")
    val updatedAt: String? = null,
    val guild: Guild? = null,
    @c_2("prorations")
    val prorationList: List<Proration2>? = null,
    @c_2("last_quit_request")
    val lastQuitRequest: LastQuitStatus? = null

)
