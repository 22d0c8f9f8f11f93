/*
 * Holds one fan-rank entry that Gson fills from snake_case keys, with two derived display strings.
 * Each getter takes the absolute value of a nullable number after intOrZero, then formats it with
 * formatWithUnit, unit "w" and 10000 arguments.
 */
package fm.qingting.lib.zhibo.entity

import app.util2.formatWithUnit
import app.util2.intOrZero
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlin.math.abs

@Keep
data class FansRankInfo(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("reward_amount")
    val rankAmount: Int? = null,
    @SerializedName("rank_trend")
    val rankTrend: String? = null,
    @SerializedName("is_cloaking")
    val isCloaking: Boolean? = null,
    @SerializedName("log_off")
    val logOff: Boolean? = null,
    val gap: Int? = null
) {
    //奖励金额转换，单位w
    val amountFormatValue: String
        get() = abs(rankAmount.intOrZero()).formatWithUnit(1, "w", 10000, 10000)

    /**
     * Same formatting as amountFormatValue, so a negative gap loses its sign.
     */
    val gapFormatValue: String
        get() = abs(gap.intOrZero()).formatWithUnit(1, "w", 10000, 10000)

}
