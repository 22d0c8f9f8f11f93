/*
 * Gson-mapped countdown button colors, read as strings from track_color and rail_color.
 */
package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BtnCountDown(
    @SerializedName("track_color")
    val trackColor: String?,
    @SerializedName("rail_color")
    val railColor: String?,
)
