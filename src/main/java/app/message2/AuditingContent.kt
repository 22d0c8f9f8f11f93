/*
 * Gson model for a nick name, avatar and signature, each nullable.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class AuditingContent(
    @SerializedName("nick_name")
    val nickName: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("signature")
    val signature: String?,
)
