package network.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of AuthApi.u2Auth: the new token pair and its lifetime.
 */
data class AccessTokenInfo(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int?
)
