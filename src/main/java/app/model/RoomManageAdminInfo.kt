package app.model

import v7.c_2

/**
 * Every field defaults to null, so an empty object still builds.
 */
data class RoomManageAdminInfo(
        val items: List<UserInfo2>? = null
) {
    data class UserInfo2(
            @c_2("user_id")
            val userId: String? = null,
            val name: String? = null,
            val avatar: String? = null,
            @c_2("room_id")
            val roomId: String? = null
    ) {
        /**
         * Prints the name UserInfo instead of the class name UserInfo2.
         */
        override fun toString(): String {
            return "UserInfo(userId=$userId, name=$name, avatar=$avatar, roomId=$roomId)"
        }
    }
}
