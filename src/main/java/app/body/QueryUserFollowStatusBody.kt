package app.body

import v7.c_2

/**
 * userIds is passed as given; an empty list is not rejected here.
 */
data class QueryUserFollowStatusBody(@c_2("user_ids") val userIds: List<String>)
