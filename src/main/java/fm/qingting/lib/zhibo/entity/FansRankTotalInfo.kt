package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/*
 * 直播间榜单总信息
 */
@Keep
data class FansRankTotalInfo(
    val ranks: List<FansRankInfo>? = null,
    @SerializedName("rank_list")
    val rankDescriptionInfo: RankDescriptionInfo? = null
)
