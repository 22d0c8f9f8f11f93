/*
 * Gson-mapped charm ranking holding the podcaster entry, a ranks list and the rank_list
 * description, all defaulting to null.
 */
package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CharmRankInfo(
    val podcaster: CharmRankItemInfo? = null,
    val ranks: List<CharmRankItemInfo>? = null,
    @SerializedName("rank_list")
    val rankDescriptionInfo: RankDescriptionInfo? = null
)
