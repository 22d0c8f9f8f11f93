/*
 * Wraps one nullable token string; @Keep keeps it through code shrinking.
 */
package fm.qingting.live.im.api.response

import androidx.annotation.Keep

@Keep
data class IMToken(val token: String?)
