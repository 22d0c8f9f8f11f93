package fm.qingting.lib.zhibo.entity

import app.util2.formatWithUnit
import app.util2.intOrZero
import v7.c_2
import vj.j_2
import kotlin.math.abs

/**
 * All fields default to null.
 */
@j_2
data class DalsaVoInfo(
    @c_2("user_id")
    val userId: String? = null,
    @c_2("nick_name")
    val nickName: String? = null,
    @c_2("avatar")
    val avatar: String? = null,
    @c_2("level")
    val level: Int? = null,
    @c_2("rank")
    val rank: Int? = null,
    @c_2("reward_amount")
    val rankAmount: Int? = null,
    @c_2("rank_trend")
    val rankTrend: String? = null,
    @c_2("is_cloaking")
    val isCloaking: Boolean? = null,
    @c_2("log_off")
    val logOff: Boolean? = null,
    val gap: Int? = null
) {
    //奖励金额转换，单位w
    val amountFormatValue: String
        get() = formatWithUnit(abs(intOrZero(rankAmount)), 1, "w", 10000, 10000)

    /**
     * Formatted the same way as amountFormatValue. abs drops the sign, so gaps of -25000 and 25000
     * give the same text.
     */
    val gapFormatValue: String
        get() = formatWithUnit(abs(intOrZero(gap)), 1, "w", 10000, 10000)

}
