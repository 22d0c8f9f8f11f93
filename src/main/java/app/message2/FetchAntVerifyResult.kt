package app.message2

import v7.c_2

/**
 * status is nullable, so callers must handle a null result.
 */
data class FetchAntVerifyResult(
        @c_2("status")
        val status: Int?
)
