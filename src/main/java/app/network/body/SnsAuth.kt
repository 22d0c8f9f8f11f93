/*
 * Gson request body for sns authentication; loginCode and bindCode default to null and go out as
 * sns_code and code.
 */
package app.network.body

import com.google.gson.annotations.SerializedName

data class SnsAuth(@SerializedName("sns_type") val snsType: String?, @SerializedName("sns_code") val loginCode: String? = null,
                   @SerializedName("code") val bindCode: String? = null, @SerializedName("sns_id") val snsId: String?, @SerializedName("sns_access_token") val accessToken: String?) {
    /**
     * Declared in the body, not the constructor, so it is sent but left out of equals, copy and
     * toString.
     */
    @SerializedName(value = "sns_key")
    val snsKey: String = "YOUR_WECHAT_APP_ID"
}
