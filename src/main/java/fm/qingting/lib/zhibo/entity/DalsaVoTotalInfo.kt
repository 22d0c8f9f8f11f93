package fm.qingting.lib.zhibo.entity

import v7.c_2
import vj.j_2

/*
 * 直播间榜单总信息
 */
@j_2
data class DalsaVoTotalInfo(
    val ranks: List<DalsaVoInfo>? = null,
    @c_2("rank_list")
    val rankDescriptionInfo: RankDescriptionInfo? = null
)
