/*
 * Carries the verify token read from the JSON key "verify_token".
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class PhoneVerify(
    @SerializedName("verify_token") val verifyToken: String?
)
