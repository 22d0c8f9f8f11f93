package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 直播间榜单信息
 */
@Keep
data class FansRankCollectionInfo(
    @SerializedName("daily_top")
    val top: List<FansRankInfo>? = null,
    @SerializedName("week_top")
    val weekTop: List<FansRankInfo>? = null,
    @SerializedName("daily_rank_description")
    val dailyRankDescription: String? = null,
    @SerializedName("weekly_rank_description")
    val weeklyRankDescription: String? = null,
)
