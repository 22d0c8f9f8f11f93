/*
 * Gson model of one comment record, with string fields such as ids, content and createTime, a
 * nested ReplyInfo read from reply_to and a MessageCenterItemInfo read from item_info.
 */
package app.message2

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: is_top becomes stickTop, user_avatar becomes
 * avatar and area becomes ipLocation; every parameter defaults to null.
 */
data class CommentInfo(
    val id: String? = null,
    @SerializedName("detail_id")
    val detailId: String? = null,
    @SerializedName("is_top")
    val stickTop: Boolean? = null,
    @SerializedName("original_id")
    val originalId: String? = null,
    @SerializedName("topic_id")
    val topicId: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("user_avatar")
    val avatar: String? = null,
    val content: String? = null,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("reply_to")
    val replyInfo: ReplyInfo? = null,
    @SerializedName("item_info")
    val itemInfo: MessageCenterItemInfo? = null,
    @SerializedName("area")
    val ipLocation: String? = null
)
