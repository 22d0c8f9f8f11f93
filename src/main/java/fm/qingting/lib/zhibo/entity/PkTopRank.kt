/*
 * Wraps one top-ranked entry's avatar, which PkCreditInfo.rankAvatar reads.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class PkTopRank(
    val avatar: String? = null
)
