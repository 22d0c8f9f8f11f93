/*
 * Gson-mapped ad icon whose isAvailable check decides whether it can be shown. The type must be
 * display or redirect, an image URL must be present, and the end time must still lie in the
 * future.
 */
package fm.qingting.lib.zhibo.entity

import app.util2.booleanOrFalse
import app.util3.TimeUtils
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AdIcon(
    val type: String?,
    @SerializedName("img_url")
    val bgImgUrl: String?,
    @SerializedName("redirect_url")
    val redirectUrl: String?,
    @SerializedName("redirect_scheme")
    val redirectScheme: String?,
    @SerializedName("start_at")
    val startTime: String?,
    @SerializedName("end_at")
    val endTime: String?,
    val btn: GeneralBtn?
) {
    val isDisplayType get() = type == "display"
    val isRedirectType get() = type == "redirect"

    /**
     * An empty or null endTime returns false before TimeUtils.isFuture runs, and startTime plays
     * no part.
     */
    fun isAvailable(): Boolean {
        return (isDisplayType || isRedirectType)
                && !bgImgUrl.isNullOrEmpty()
                && (!endTime.isNullOrEmpty() && TimeUtils.isFuture(endTime).booleanOrFalse())
    }
}
