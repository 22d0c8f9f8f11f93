package app.message2

import v7.c_2

/**
 * Every field is nullable, so any of them may be absent and must be checked before use.
 */
data class User constructor(
    val id: String?,
    val account: AccountInfo?,
    val avatar: String?,
    val email: String?,
    val location: String?,
    val password: String?,
    val signature: String?,
    val gender: String?,
    val status: Int?,
    val zhibo: ZhiboInfo?,
    val deregister: Deregister?,
    @c_2("area_code") val areaCode: String?,
    @c_2("editor_reply") val editorReply: String?,
    @c_2("live_open") val liveOpen: Int?,
    @c_2("nick_name") val nickName: String?,
    @c_2("phone_number") val phoneNumber: String?,
    @c_2("podcaster_config") val podcasterConfig: PodcasterConfig?,
    @c_2("ip_location") val ipLocation: String?
) {

    /**
     * The type may be null, so it can match none of the three values.
     */
    data class PodcasterConfig(
        val type: PodcasterType?
    ) {
        enum class PodcasterType {
            @c_2("1") NORMAL,
            @c_2("2") BLACK_LIST,
            @c_2("3") DANGER
        }
    }

    data class AccountInfo(
        val sale: Int?,
        val status: Int?
    )

    data class ZhiboInfo(
        val privilege: Privilege?,
        @c_2("room_id") val roomId: Long?,
        @c_2("user_token") val userToken: String?
    ) {

        enum class Privilege{

            @c_2("2") APPROVED
        }

        /**
         * Only APPROVED grants permission; a null privilege also gives false.
         */
        val hasPermission: Boolean
            get() = privilege == Privilege.APPROVED

    }

    data class Deregister(
        @c_2("expired_date") val expiredDate: String?
    )
}
