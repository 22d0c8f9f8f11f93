/*
 * Lists room admins as UserInfo2 entries. Every field defaults to null, which gives both classes a
 * no-argument constructor.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RoomManageAdminInfo(
        val items: List<UserInfo2>? = null
) {
    data class UserInfo2(
            @SerializedName("user_id")
            val userId: String? = null,
            val name: String? = null,
            val avatar: String? = null,
            @SerializedName("room_id")
            val roomId: String? = null
    ) {
        /**
         * Uses the label "UserInfo" in place of the class name and prints the same four fields.
         */
        override fun toString(): String {
            return "UserInfo(userId=$userId, name=$name, avatar=$avatar, roomId=$roomId)"
        }
    }
}
