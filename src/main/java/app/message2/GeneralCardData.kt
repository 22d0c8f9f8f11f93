/*
 * Holds a general card decoded from JSON: an image, optional buttons, an action URL or scheme, and
 * a message.
 */
package app.message2

import com.google.gson.annotations.SerializedName
import fm.qingting.lib.zhibo.entity.GeneralBtn
import java.io.Serializable

/**
 * Deserialization accepts either action_scheme or action_schema for actionScheme, and no field has
 * a default.
 */
data class GeneralCardData(
    val id: Int?,
    @SerializedName("img_url")
    val imgUrl: String?,
    val btns: List<GeneralBtn>?,
    @SerializedName("action_url")
    val actionUrl: String?,
    @SerializedName(value = "action_scheme", alternate = ["action_schema"])
    val actionScheme: String?,
    val msg: String?
) : Serializable
