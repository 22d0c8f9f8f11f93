/*
 * Describes a configurable button parsed by Gson; the nullable type string picks its mode through
 * two exact-match checks.
 */
package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GeneralBtn(
    val name: String?,
    val color: String?,
    @SerializedName("img_url")
    val imgUrl: String,
    val action: String,
    @SerializedName("action_url")
    val actionUrl: String,
    @SerializedName("action_schema")
    val actionScheme: String,
    val type: String?,
    val countdown: BtnCountDown?
){
    /**
     * Case-sensitive; a null type makes both flags false.
     */
    val isCountDown : Boolean
        get() = type == "countdown"
    val isText : Boolean
        get() = type == "text"
}
