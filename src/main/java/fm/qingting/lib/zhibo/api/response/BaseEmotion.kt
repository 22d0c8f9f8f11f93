/*
 * Open emotion model filled by Gson, where img_url and animation_url map to imgUrl and
 * animationUrl and every field may stay null.
 */
package fm.qingting.lib.zhibo.api.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
open class BaseEmotion {
    var drawableResId: Int? = null
    var filePath: String? = null  // 本地素材路径
    var id: Int? = null
    var name: String? = null
    @SerializedName("img_url")
    var imgUrl: String? = null

    @SerializedName("animation_url")
    var animationUrl: String? = null

    var finalFrames: List<Int>? = null
}
