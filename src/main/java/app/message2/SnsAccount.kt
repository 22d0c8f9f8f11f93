package app.message2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/*
 * sns账号的信息
 */
data class SnsAccount(
    @SerializedName("sns_id")
    val snsId: String?,
    @SerializedName(value = "token", alternate = ["sns_token"])
    val token: String?,
    @SerializedName("sns_type")
    val snsType: String?,
    @SerializedName(value = "nick_name", alternate = ["sns_nick_name"])
    val nickName: String?,
    @SerializedName("avatar")
    val avatar: String?
) : Serializable
