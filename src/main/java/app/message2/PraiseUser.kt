package app.message2

import v7.c_2

/**
 * All fields default to null, so any may be missing.
 */
data class PraiseUser(
    @c_2("qingting_id")
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null
)
