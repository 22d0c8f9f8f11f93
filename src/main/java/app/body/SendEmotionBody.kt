/*
 * Gson body pairing a name with a user id that is sent under the key user_id.
 */
package app.body

import com.google.gson.annotations.SerializedName

data class SendEmotionBody(val name: String, @SerializedName("user_id") val userId: String)
