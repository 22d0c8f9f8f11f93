package fm.qingting.lib.zhibo.entity

import app.util2.formatWithUnit
import app.util2.intOrZero
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlin.math.abs

/**
 * @param avatar 头像
 * @param liveshowUrl 直播url
 * @param name 用户名
 * @param rank 排名
 * @param rankTrend 排名变化
 */
@Keep
data class CharmRankItemInfo(
    @SerializedName("reward_amount")
    val rewardAmount: Int?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("liveshow_url")
    val liveshowUrl: String?,
    @SerializedName("room_status")
    val roomStatus: Int?,
    @SerializedName("rank_trend")
    val rankTrend: String?,
    @SerializedName("room_id")
    val roomId: Int?,
    val name: String?,
    val avatar: String?,
    val gap: Int?,
    val rank: Int?
) {
    //数值缩写到万单位的值
    val gapFormatValue: String
        get() = abs(gap.intOrZero()).formatWithUnit(1, "w", 10000, 10000)
}
