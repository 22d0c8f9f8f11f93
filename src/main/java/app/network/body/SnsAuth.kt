package app.network.body

import v7.c_2

data class SnsAuth(@c_2("sns_type") val snsType: String?, @c_2("sns_code") val loginCode: String? = null,
                   @c_2("code") val bindCode: String? = null, @c_2("sns_id") val snsId: String?, @c_2("sns_access_token") val accessToken: String?) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    @c_2(value = "sns_key")
    val snsKey: String = "YOUR_WECHAT_APP_ID"
}
