/*
 * Holds a ranking's id, name and description; each one is nullable and defaults to null.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class RankDescriptionInfo(val id: Int? = null ,
                               val name: String? = null,
                               val description: String? = null)
