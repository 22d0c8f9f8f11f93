package app.message2

import v7.c_2

/**
 * certifyId is nullable, so callers must check it before use.
 */
data class FetchCertifyId(
        @c_2("certify_id")
        val certifyId: String?
)
