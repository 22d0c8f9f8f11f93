/*
 * Gson model pairing a qingting_id, read as id, with a phone number.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class Podcaster(
    @SerializedName("qingting_id")
    val id: String?,
    @SerializedName("phone_number")
    val phone: String?
)
