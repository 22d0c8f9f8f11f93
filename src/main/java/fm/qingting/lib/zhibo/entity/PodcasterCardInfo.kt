/*
 * Podcaster card fields with no defaults, each nullable, made Serializable for Java object
 * serialization.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PodcasterCardInfo(
    val nickName: String?,
    val avatarUrl: String?,
    val desc: String?,
    val roomId: String?,
    val ipLocation: String?,
) : Serializable
