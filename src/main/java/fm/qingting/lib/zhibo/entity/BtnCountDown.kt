package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import annotation.Keep2

/**
 * Both colors stay nullable raw strings; nothing here parses or validates them.
 */
@Keep2
data class BtnCountDown(
    @SerializedName("track_color")
    val trackColor: String?,
    @SerializedName("rail_color")
    val railColor: String?,
)
