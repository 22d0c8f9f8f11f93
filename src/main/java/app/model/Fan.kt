/*
 * Holds one fan entry read by Gson, mapping snake_case JSON keys onto properties; every property
 * is nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Fan (
    val avatar: String? = null,
    val level: Int? = null,
    @SerializedName("is_cloaking") val isCloaking: Boolean? = false,
    @SerializedName("nick_name") val name: String?,
    val credit: Int? = null,
    @SerializedName("hint_message") val hintMessage: String? = null,

    @SerializedName("rank_trend") val rankTrend: RankTrend? = RankTrend.NONE
)
