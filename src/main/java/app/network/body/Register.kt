/*
 * Gson request body for registration whose fields are all nullable; since Gson skips nulls by
 * default, a caller can fill only the fields it has and the rest are left out of the JSON.
 */
package app.network.body

import com.google.gson.annotations.SerializedName

/**
 * userName goes out under the key username, and snsNickName under sns_nick_name.
 */
data class Register(@SerializedName("username") val userName: String?, @SerializedName("password") val password: String?,
                    @SerializedName("avatar") val avatar: String?, @SerializedName("phone") val phone: String?,
                    @SerializedName("area_code") val areaCode: String?, @SerializedName("verify_code") val verifyCode: String?,
                    @SerializedName("device_id") val deviceId: String?, @SerializedName("sns_id") val snsId: String?,
                    @SerializedName("sns_type") val snsType: String?, @SerializedName("sns_token") val snsToken: String?,
                    @SerializedName("sns_nick_name") val snsNickName: String?)
