package app.message2

import v7.c_2

/**
 * ok is nullable, so callers must treat null apart from true/false.
 */
data class FetchVerifyCode(
        @c_2("ok")
        val ok: Boolean?
)
