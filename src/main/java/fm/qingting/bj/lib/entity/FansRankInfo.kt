/*
 * Holds one fan-rank entry that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package fm.qingting.bj.lib.entity

import com.google.gson.annotations.SerializedName

data class FansRankInfo(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("nick_name") val nickName: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("level") val level: Int?,
    @SerializedName("rank") val rank: Int?,
    @SerializedName("reward_amount") val rankAmount: Int?,
    @SerializedName("rank_trend") val rankTrend: String?,
    @SerializedName("is_cloaking") val isCloaking: Boolean?,
)
