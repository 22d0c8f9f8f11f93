package app.model

import v7.c_2

/**
 * isFollowing is nullable, so callers must handle null as well as true and false.
 */
data class UserFollowStatus(
    @c_2("user_id")
    val userId: String? = null,
    @c_2("is_following")
    val isFollowing: Boolean? = null
)
