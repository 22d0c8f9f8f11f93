/*
 * Carries one reply, its followed replies and their count, each optional and read from snake_case
 * JSON keys.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class MessageCenterCommentDetailInfo(
    @SerializedName("followed_replies_count") val followedRepliesCount: Int? = null,
    val reply: Reply? = null,
    @SerializedName("followed_replies") val followedReplies: List<FollowedReply>? = null
)
