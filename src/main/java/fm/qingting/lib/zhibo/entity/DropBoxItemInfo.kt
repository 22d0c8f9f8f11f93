/*
 * Gson-parsed drop-box item; every field is nullable, defaults to null, and img_url fills imgUrl.
 */
package fm.qingting.lib.zhibo.entity

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DropBoxItemInfo(
    val name: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    val label: String? = null,
    val grade: Int? = null
)
