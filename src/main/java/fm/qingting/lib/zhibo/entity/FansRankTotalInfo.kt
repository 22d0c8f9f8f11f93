package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep as j_2

/*
 * 直播间榜单总信息
 */
@j_2
data class FansRankTotalInfo(
    val ranks: List<FansRankInfo>? = null,
    @SerializedName("rank_list")
    val rankDescriptionInfo: RankDescriptionInfo? = null
)
