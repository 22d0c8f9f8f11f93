/*
 * Invite record for Gson, with every field nullable and defaulting to null, so JSON keys that are
 * absent stay null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GuildInvite(
    val id: String? = null,
    val duration: Int? = null,
    @SerializedName("created_at")
    val createAt: String? = null,
    val type: Int? = null,
    val guild: Guild? = null,
    val proration: Proration? = null
)
