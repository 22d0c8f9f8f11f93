package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

/**
 * @param avatar 头像
 * @param name 名字
 * @param message 消息内容
 */
@Keep
data class BarrageInfo(
    val id: Int? = null,
    val avatar: String? = null,
    val name: String? = null,
    val redirectUrl: String? = null,
    val redirectScheme: String? = null,
    val message: String? = null
)
