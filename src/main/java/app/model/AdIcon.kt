/*
 * Gson-mapped ad icon that decides whether it can be shown from its type, image URL and end time.
 */
package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class AdIcon(
    val type: String?,  // display 展示型；redirect 跳转型
    @SerializedName("img_url") val bgImgUrl: String?,
    @SerializedName("redirect_url") val redirectUrl: String?,
    @SerializedName("redirect_scheme") val redirectScheme: String?,
    @SerializedName("start_at") val startTime: DateTime?,
    @SerializedName("end_at") val endTime: DateTime?,
    val btn: GeneralButton?
) {
    /**
     * A null endTime gives false, because only an explicit true passes the check; startTime is
     * never checked.
     */
    fun isAvaliable() = (isDisplayType() || isRedirectType()) && !bgImgUrl.isNullOrEmpty() && endTime?.isAfterNow == true

    fun isDisplayType() = type == "display"

    fun isRedirectType() = type == "redirect"
}
