package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep as KeepEntity

/**
 * Every field defaults to null, so an empty instance is valid.
 */
@KeepEntity
data class PkProps(
    val imageUrl: String? = null,
    val duration: Int? = null
)
