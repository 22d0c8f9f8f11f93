/*
 * A page of UserRelationship items; the JSON key pagesize maps onto pageSize.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserListPagedInfo(
    val items: List<UserRelationship>? = null,
    val page: Int? = null,
    @SerializedName("pagesize")
    val pageSize: Int? = null
)
