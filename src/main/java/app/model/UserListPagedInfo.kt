package app.model

import v7.c_2

/**
 * Paged by page and pageSize rather than limit; every field defaults to null.
 */
data class UserListPagedInfo(
    val items: List<UserRelationship>? = null,
    val page: Int? = null,
    @c_2("pagesize")
    val pageSize: Int? = null
)
