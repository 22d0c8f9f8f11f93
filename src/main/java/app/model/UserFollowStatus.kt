/*
 * Follow state for one user id, read from snake_case JSON keys; both fields may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserFollowStatus(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("is_following")
    val isFollowing: Boolean? = null
)
