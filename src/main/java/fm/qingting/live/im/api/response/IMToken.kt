package fm.qingting.live.im.api.response

import androidx.annotation.Keep as j_2

/**
 * The token is nullable, so callers must check it before using it.
 */
@j_2
data class IMToken(val token: String?)
