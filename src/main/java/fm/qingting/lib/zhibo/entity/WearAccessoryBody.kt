package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep as j_2

/**
 * Both type and id are nullable, so either may be omitted.
 */
@j_2
data class WearAccessoryBody(val type: String?, val id: Int?)
