/*
 * Defines a persisted, unread-counted Rong IM message tagged "QT:Banner" whose MessageData body
 * carries title, content, redirect URL and scheme, and image URI, plus optional sender info. The
 * byte-array constructor and encode convert to and from one flat UTF-8 JSON object whose "user"
 * key holds the sender. writeToParcel and the Parcel constructor, reached through CREATOR, copy
 * the same five fields and the user in a fixed order that both sides must share.
 */
package fm.qingting.live.im.msg

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util3.JsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import app.logging.Logger2
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "QT:Banner", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
@Keep
class BannerMessage : MessageContent {
    var body: MessageData? = null

    /**
     * Parses the JSON twice: Gson fills body from the top-level keys, and a JSONObject pulls the
     * optional "user" object. If the JSONObject parse fails, the error is logged, body keeps
     * whatever Gson set, and user info stays unset.
     */
    constructor(data: ByteArray) {
        try {
            val jsonStr = String(data, Charsets.UTF_8)
            this.body = JsonUtils.fromJson(jsonStr, MessageData::class.java)
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")))
            }
        } catch (e: JSONException) {
            Logger2.log(e.message ?: "")
        }
    }

    /**
     * Writes the user first, then each non-null body field at the top level, mirroring what the
     * byte constructor reads; a JSONException is printed and the partly filled object is still
     * returned.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo())
            }
            this.body?.put2JsonObj(jsonObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // JSONObject.toString() returns null when the object cannot be serialized
        return jsonObj.toString()?.toByteArray(Charsets.UTF_8)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, this.body?.content)
        ParcelUtils.writeToParcel(dest, this.body?.redirectScheme)
        ParcelUtils.writeToParcel(dest, this.body?.redirectUrl)
        ParcelUtils.writeToParcel(dest, this.body?.imageUri)
        ParcelUtils.writeToParcel(dest, this.body?.title)
        ParcelUtils.writeToParcel(dest, this.getUserInfo())
    }

    /**
     * Reads in exactly the order writeToParcel wrote; named arguments place the values because
     * MessageData declares redirectUrl before redirectScheme.
     */
    constructor(inok : Parcel) {
        val content = ParcelUtils.readFromParcel(inok)
        val redirectScheme = ParcelUtils.readFromParcel(inok)
        val redirectUrl = ParcelUtils.readFromParcel(inok)
        val imageUri = ParcelUtils.readFromParcel(inok)
        val title = ParcelUtils.readFromParcel(inok)
        this.body = MessageData(title =  title, content =  content, redirectScheme = redirectScheme, redirectUrl = redirectUrl, imageUri =  imageUri)
        val user : UserInfo? = ParcelUtils.readFromParcel(inok, UserInfo::class.java)
        if (user != null) {
            this.setUserInfo(user)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerMessage> {
            override fun createFromParcel(source: Parcel): BannerMessage {
                return BannerMessage(source)
            }

            override fun newArray(size: Int): Array<BannerMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
