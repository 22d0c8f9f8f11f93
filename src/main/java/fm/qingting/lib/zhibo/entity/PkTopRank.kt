package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep as KeepEntity

/**
 * PkCreditInfo.rankAvatar reads this avatar by rank position.
 */
@KeepEntity
data class PkTopRank(
    val avatar: String? = null
)
