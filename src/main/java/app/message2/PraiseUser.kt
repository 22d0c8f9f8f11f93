/*
 * Gson model of one praising user, its qingting_id read as userId.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class PraiseUser(
    @SerializedName("qingting_id")
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null
)
