package fm.qingting.lib.zhibo.entity

import v7.c_2
import vj.j_2

/**
 * 直播间榜单信息
 */
@j_2
data class DalsaVoCollectionInfo(
    @c_2("daily_top")
    val top: List<DalsaVoInfo>? = null,
    @c_2("week_top")
    val weekTop: List<DalsaVoInfo>? = null,
    @c_2("daily_rank_description")
    val dailyRankDescription: String? = null,
    @c_2("weekly_rank_description")
    val weeklyRankDescription: String? = null,
)
