package app.message2

import v7.c_2

/**
 * Every field defaults to null, so totalPraiseCount may be absent, not zero.
 */
data class PraiseInfo(
    val id: String? = null,
    @c_2("detail_id")
    val detailId: String? = null,
    val status: Int? = null,
    val content: String? = null,
    @c_2("last_time")
    val lastPraiseTime: String? = null,
    @c_2("total_user_count")
    val totalPraiseCount: Int? = null,
    @c_2("user_list")
    val praisedUserList: List<PraiseUser>? = null,
    @c_2("item_info")
    val itemInfo: MessageCenterItemInfo? = null
)
