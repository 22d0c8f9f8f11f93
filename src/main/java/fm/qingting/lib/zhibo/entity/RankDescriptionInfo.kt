package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep as j_2

/**
 * All fields default to null, so an instance can be built with no arguments.
 */
@j_2
data class RankDescriptionInfo(val id: Int? = null ,
                               val name: String? = null,
                               val description: String? = null)
