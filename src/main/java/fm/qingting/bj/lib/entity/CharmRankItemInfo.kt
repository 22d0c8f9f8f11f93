/*
 * Holds one charm-rank entry filled by Gson; snake_case JSON keys map through SerializedName,
 * while other properties match their keys by name.
 */
package fm.qingting.bj.lib.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves null.
 */
data class CharmRankItemInfo(
    @SerializedName("reward_amount") val rewardAmount: Int?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("liveshow_url") val liveshowUrl: String?,
    @SerializedName("room_status") val roomStatus: Int?,
    @SerializedName("rank_trend") val rankTrend: String?,
    val name: String?,
    val avatar: String?,
    val gap: Int?,
    val rank: Int?
)
