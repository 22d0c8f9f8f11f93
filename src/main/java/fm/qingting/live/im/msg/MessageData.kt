/*
 * Flat JSON payload shared by the QT message types; Gson reads it using the snake_case names, and
 * put2JsonObj writes it back under the same keys.
 */
package fm.qingting.live.im.msg

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.annotations.SerializedName

@Keep
data class MessageData(var title: String?,
                       var content: String?,
                       @SerializedName("redirect_url") var redirectUrl: String?,
                       @SerializedName("redirect_scheme") var redirectScheme: String?,
                       @SerializedName("image_uri") var imageUri: String?) {
    @Throws(JSONException::class)
    fun put2JsonObj(jsonObj: JSONObject) {
        val title = this.title
        if (title != null) {
            jsonObj.put("title", title)
        }
        val content = this.content
        if (content != null) {
            jsonObj.put("content", content)
        }
        val redirectUrl = this.redirectUrl
        if (redirectUrl != null) {
            jsonObj.put("redirect_url", redirectUrl)
        }
        val redirectScheme = this.redirectScheme
        if (redirectScheme != null) {
            jsonObj.put("redirect_scheme", redirectScheme)
        }
        val imageUri = this.imageUri
        if (imageUri != null) {
            jsonObj.put("image_uri", imageUri)
        }
    }
}
