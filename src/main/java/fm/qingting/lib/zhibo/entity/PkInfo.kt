/*
 * Carries PK timing values and a title, kept intact under code shrinking.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class PkInfo(
    val pkTime: Int? = null,
    val pkCloseTime: Int? = null,
    val pkTitle: String? = null
)
