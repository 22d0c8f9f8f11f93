/*
 * Holds optional badge strings and a pinned flag, both nullable.
 */
package fm.qingting.live.im.msg

import androidx.annotation.Keep

@Keep
data class MessageExtraInfo(val badges: List<String>?,
                            val pinned: Boolean?)
