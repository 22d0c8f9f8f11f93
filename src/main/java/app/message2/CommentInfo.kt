package app.message2

import v7.c_2

/**
 * Every field defaults to null. stickTop is a nullable Boolean, so test it with == true.
 * createTime stays an unparsed string.
 */
data class CommentInfo(
    val id: String? = null,
    @c_2("detail_id")
    val detailId: String? = null,
    @c_2("is_top")
    val stickTop: Boolean? = null,
    @c_2("original_id")
    val originalId: String? = null,
    @c_2("topic_id")
    val topicId: String? = null,
    @c_2("user_id")
    val userId: String? = null,
    @c_2("user_name")
    val userName: String? = null,
    @c_2("user_avatar")
    val avatar: String? = null,
    val content: String? = null,
    @c_2("create_time")
    val createTime: String? = null,
    @c_2("reply_to")
    val replyInfo: ReplyInfo? = null,
    @c_2("item_info")
    val itemInfo: MessageCenterItemInfo? = null,
    @c_2("area")
    val ipLocation: String? = null
)
