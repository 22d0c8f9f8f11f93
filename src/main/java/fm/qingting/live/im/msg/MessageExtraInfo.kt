package fm.qingting.live.im.msg

import androidx.annotation.Keep
import vj.j_2

/**
 * Both fields are nullable, so a missing badges list or pinned flag stays null.
 */
@j_2
@Keep
data class MessageExtraInfo(val badges: List<String>?,
                            val pinned: Boolean?)
