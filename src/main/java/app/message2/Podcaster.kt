package app.message2

import v7.c_2

/**
 * Both fields lack defaults, so each must be passed, possibly null.
 */
data class Podcaster(
    @c_2("qingting_id")
    val id: String?,
    @c_2("phone_number")
    val phone: String?
)
