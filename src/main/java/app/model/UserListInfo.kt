/*
 * Holds a nullable list of UserRelationship items and a nullable limit.
 */
package app.model

data class UserListInfo(
    val items: List<UserRelationship>? = null,
    val limit: Int? = null
)
