/*
 * Holds a user's nickname, avatar and level badge URLs plus five optional accessory entries; every
 * field is nullable and defaults to null, and the class is Serializable.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserInfo(
    val nickname: String? = null,
    /** 头像 */
    val avatar: String? = null,
    /** 用户等级标签 */
    val levelUrl: String? = null,
    /** 骑士勋章 */
    val nobleLevelUrl: String? = null,
    val medalInfo: UserAccessoryInfo? = null,
    val headFrameInfo: UserAccessoryInfo? = null,
    val chatBubbleInfo: UserAccessoryInfo? = null,
    val rippleInfo: UserAccessoryInfo? = null,
    val mountInfo: UserAccessoryInfo? = null,
) : Serializable
