/*
 * Models a user profile read with Gson, where SerializedName maps snake_case JSON keys onto
 * camelCase properties and maps string codes onto enum constants. Every property, including the
 * nested account, live-room, podcaster and deregistration blocks, is nullable.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class UserProfile constructor(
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
    @SerializedName("area_code") val areaCode: String?,
    @SerializedName("editor_reply") val editorReply: String?,
    @SerializedName("live_open") val liveOpen: Int?,
    @SerializedName("nick_name") val nickName: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("podcaster_config") val podcasterConfig: PodcasterConfig?,
    @SerializedName("ip_location") val ipLocation: String?
) {

    data class PodcasterConfig(
        val type: PodcasterType?
    ) {
        /**
         * Gson maps the JSON values "1", "2" and "3" to these constants; any other value yields
         * null.
         */
        enum class PodcasterType {
            @SerializedName("1") NORMAL,
            @SerializedName("2") BLACK_LIST,
            @SerializedName("3") DANGER
        }
    }

    data class AccountInfo(
        val sale: Int?,
        val status: Int?
    )

    data class ZhiboInfo(
        val privilege: Privilege?,
        @SerializedName("room_id") val roomId: Long?,
        @SerializedName("user_token") val userToken: String?
    ) {

        /**
         * Only "2" maps to APPROVED; Gson yields null for any other privilege value.
         */
        enum class Privilege{

            @SerializedName("2") APPROVED
        }

        /**
         * True only for APPROVED; a null or unrecognized privilege gives false.
         */
        val hasPermission: Boolean
            get() = privilege == Privilege.APPROVED

    }

    data class Deregister(
        @SerializedName("expired_date") val expiredDate: String?
    )
}
