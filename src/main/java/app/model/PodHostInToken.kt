/*
 * Holds a channel, a uid and a token, the token read from the agora_token JSON key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PodHostInToken(
        val channel:String? = null,
        val uid:String? = null,
        @SerializedName("agora_token")
        val token:String? = null
)
