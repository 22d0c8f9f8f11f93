/*
 * Gson model of a praise record, holding a status, content, and PraiseUser list plus a nested
 * MessageCenterItemInfo.
 */
package app.message2

import com.google.gson.annotations.SerializedName

/**
 * The keys last_time, total_user_count and user_list map to renamed properties; every field
 * defaults to null.
 */
data class PraiseInfo(
    val id: String? = null,
    @SerializedName("detail_id")
    val detailId: String? = null,
    val status: Int? = null,
    val content: String? = null,
    @SerializedName("last_time")
    val lastPraiseTime: String? = null,
    @SerializedName("total_user_count")
    val totalPraiseCount: Int? = null,
    @SerializedName("user_list")
    val praisedUserList: List<PraiseUser>? = null,
    @SerializedName("item_info")
    val itemInfo: MessageCenterItemInfo? = null
)
