/*
 * Holds a user's profile, follow flag, room details and logoff flag, mapped from snake_case JSON
 * keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class UserRelationship(
    val avatar: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("username")
    val userName: String? = null,
    val following: Boolean?= null,
    @SerializedName("room_id")
    val roomId: Int?= null,
    val cursor: Long? = null,
    @SerializedName("room_status")
    val roomStatus: Int?= null,
    @SerializedName("log_off")
    val logoff: Boolean?= null
)
