/*
 * Names a PK participant by avatar, nickname, room and podcaster IDs, and a ripple animation URL.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class PkUserInfo(
    val avatar: String? = null,
    val nickName: String? = null,
    val roomId: String? = null,
    val podcasterId: String? = null,
    val rippleAnimUrl: String? = null
)
