/*
 * Carries one history record: @SerializedName binds snake_case keys such as reject_imgs to
 * camelCase fields, and every field is nullable with a null default.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HistoryItem(
    val id: Int? = null,
    @SerializedName("guild_id")
    val guildId: String? = null,
    @SerializedName("requested_at")
    val requestedAt: String? = null,
    val status: Int? = null,
    @SerializedName("reject_reason")
    val rejectReason: String? = null,
    @SerializedName("reject_imgs")
    val rejectImgs: List<String>? = null
)
