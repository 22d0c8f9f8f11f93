/*
 * Describes a PK prop as an image URL plus an integer duration.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class PkProps(
    val imageUrl: String? = null,
    val duration: Int? = null
)
