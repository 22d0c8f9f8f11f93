/*
 * Gson model of a room blacklist page: a total count plus nested per-user entries with ban end
 * times and a cursor.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RoomBlacklistInfo(
    val total: Int? = null,
    val items: List<BlacklistUserInfo>? = null,
) {
    /**
     * Both till values are kept as raw strings, with no parsing inside this class.
     */
    data class BlacklistUserInfo(
        @SerializedName("user_id") val userId: String? = null,
        @SerializedName("room_id") val roomId: String? = null,
        val name: String? = null,
        val avatar: String? = null,
        @SerializedName("disabled_till") val disabledTill: String? = null,
        @SerializedName("disabled_enter_till") val disabledEnterTill: String? = null,
        val cursor: Long? = null,
    )
}
