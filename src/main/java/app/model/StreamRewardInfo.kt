/*
 * One reward-ranked user, as listed in LiveSessionSummary.topUsers. Every field is nullable, and
 * rewardAmount is a string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class StreamRewardInfo(
    @SerializedName("user_id") val userId: String?,
    val avatar: String?,
    @SerializedName("nick_name") val nickName: String?,
    val level: String?,
    @SerializedName("is_cloaking") val isCloaking: Boolean?,
    val rank: Int?,
    @SerializedName("reward_amount") val rewardAmount: String?
)
