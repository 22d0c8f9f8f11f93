/*
 * Holds the login reply as parsed by Gson and checks whether it carries usable credentials.
 */
package app.message2

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val id: String?,
    val key: String?,
    val role: Int?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expires_in")
    val expiresIn: Int?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("user_info")
    val userInfo: UserProfile?
) {
    fun isCorrect(): Boolean {
        // The id, accessToken and refreshToken must all be non-empty, and expiresIn may be missing
        // but not zero: expiresIn=null passes, expiresIn=0 fails.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken) && (expiresIn == null || expiresIn != 0)
    }
}
