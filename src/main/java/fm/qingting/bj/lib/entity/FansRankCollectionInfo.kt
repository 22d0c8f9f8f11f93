/*
 * Gson model of the fan rank lists: daily_top is read into top, week_top into weekTop.
 */
package fm.qingting.bj.lib.entity

import com.google.gson.annotations.SerializedName

data class FansRankCollectionInfo(
    @SerializedName("daily_top") val top: List<FansRankInfo>?,
    @SerializedName("week_top") val weekTop: List<FansRankInfo>?
)
