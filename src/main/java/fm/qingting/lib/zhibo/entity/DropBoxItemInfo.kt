package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep as j_2

/**
 * Every field defaults to null, so any may be absent.
 */
@j_2
data class DropBoxItemInfo(
    val name: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    val label: String? = null,
    val grade: Int? = null
)
