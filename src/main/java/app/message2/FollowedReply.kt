/*
 * Holds one followed reply decoded from JSON, with Gson's SerializedName mapping snake_case keys
 * such as user_id and reply_to onto the Kotlin properties.
 */
package app.message2

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys missing from the payload stay null;
 * ipLocation is read from the area key, and replyInfo nests a ReplyInfo.
 */
data class FollowedReply(
    val id: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("user_avatar")
    val avatar: String? = null,
    @SerializedName("original_id")
    val originalId: String? = null,
    @SerializedName("topic_id")
    val topicId: String? = null,
    val content: String? = null,
    @SerializedName("is_top")
    val stickTop: Boolean? = null,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("praise_num")
    val praiseNum: Int? = null,
    @SerializedName("reply_to")
    val replyInfo: ReplyInfo? = null,
    @SerializedName("area")
    val ipLocation: String? = null
)
