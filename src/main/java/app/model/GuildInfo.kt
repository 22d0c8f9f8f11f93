/*
 * Gson maps a user's guild membership from snake_case JSON keys, nesting the Guild itself, a
 * Proration2 list and a LastQuitStatus. Every field is nullable, so absent keys yield null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GuildInfo(
    val id: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("guild_id")
    val guildId: Int? = null,
    val role: Int? = null,
    val status: Int? = null,
    @SerializedName("quit_at")
    val quitAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val guild: Guild? = null,
    @SerializedName("prorations")
    val prorationList: List<Proration2>? = null,
    @SerializedName("last_quit_request")
    val lastQuitRequest: LastQuitStatus? = null

)
