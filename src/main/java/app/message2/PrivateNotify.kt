/*
 * Holds a private-message notification decoded from JSON, with last_time and msg_type mapped by
 * SerializedName and every field defaulting to null.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class PrivateNotify(
    val avatar: String? = null,
    val content: String? = null,
    val count: Int? = null,
    @SerializedName("last_time")
    val lastTime: String? = null,
    val nickname: String? = null,
    @SerializedName("msg_type")
    val msgType: String? = null
)
