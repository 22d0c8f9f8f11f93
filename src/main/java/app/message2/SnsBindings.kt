package app.message2

import com.google.gson.annotations.SerializedName

/*
 * 绑定第三方账号的信息
 */
data class SnsBindings(
    @SerializedName("wb")
    val weibo: SnsAccount?,
    @SerializedName("wx")
    val wx: SnsAccount?,
    @SerializedName("qq")
    val qq: SnsAccount?
)
