/*
 * Gson-mapped holder for an Agora token and its TTL, both of which may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgoraToken(
    @SerializedName("agora_token") val agoraToken: String?,
    @SerializedName("agora_token_ttl") val agoraTokenTtl: Int?
)
