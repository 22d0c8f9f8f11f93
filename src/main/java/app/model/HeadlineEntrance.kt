/*
 * Gson-mapped headline entrance payload whose fields come from snake_case JSON keys, with nested
 * user, podcaster and reward objects.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HeadlineEntrance(
    @SerializedName("empty_entry_img") val emptyEntryImg: String,
    @SerializedName("entry_img") val entryImg: String,
    val status: Int,
    @SerializedName("event_id") val eventId: Int,
    val ttl: Int?,
    val user: User?,
    val podcaster: User?,
    @SerializedName("redirect_url") val redirectUrl: String,
    val reward: Reward?
) {
    /**
     * The same User type is used for both the user and podcaster fields.
     */
    data class User(
        @SerializedName("qingting_id") val qingtingId: String,
        @SerializedName("nick_name") val nickName: String?,
        val avatar: String?
    )

    data class Reward(
        val id: Int,
        val name: String,
        @SerializedName("img_url") val imgUrl: String,
        val amount: Int
    )
}
