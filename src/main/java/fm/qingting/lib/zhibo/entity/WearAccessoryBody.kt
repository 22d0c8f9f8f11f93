/*
 * Pairs an accessory type string with a numeric id, and either one may be null.
 */
package fm.qingting.lib.zhibo.entity

import androidx.annotation.Keep

@Keep
data class WearAccessoryBody(val type: String?, val id: Int?)
