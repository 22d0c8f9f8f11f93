/*
 * Defines the "QT:Link" Rong IM message, persisted and counted, whose MessageData body carries
 * content and a redirect URL and scheme, with optional sender info. JSON handling matches the
 * other message types: one flat UTF-8 object with a "user" key, decoded by Gson and JSONObject and
 * written by encode. The parcel path keeps only content, redirectScheme, redirectUrl and the user.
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

@MessageTag(value = "QT:Link", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
@Keep
class LinkMessage : MessageContent {
    var body: MessageData? = null

    /**
     * A failed JSONObject parse is logged; body may still hold Gson's result while user info stays
     * unset.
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
     * encode still emits title and image_uri if body holds them, although the parcel path does not
     * carry them.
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

    /**
     * The order content, redirectScheme, redirectUrl, user must match the Parcel constructor
     * below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, this.body?.content)
        ParcelUtils.writeToParcel(dest, this.body?.redirectScheme)
        ParcelUtils.writeToParcel(dest, this.body?.redirectUrl)
        ParcelUtils.writeToParcel(dest, this.getUserInfo())
    }

    constructor(inok : Parcel) {
        val content = ParcelUtils.readFromParcel(inok)
        val redirectScheme = ParcelUtils.readFromParcel(inok)
        val redirectUrl = ParcelUtils.readFromParcel(inok)
        // title and imageUri come back null after a parcel round trip even when they were set
        // before.
        this.body = MessageData(title =  null, content =  content, redirectScheme = redirectScheme, redirectUrl = redirectUrl, imageUri =  null)
        val user : UserInfo? = ParcelUtils.readFromParcel(inok, UserInfo::class.java)
        if (user != null) {
            this.setUserInfo(user)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkMessage> {
            override fun createFromParcel(source: Parcel): LinkMessage {
                return LinkMessage(source)
            }

            override fun newArray(size: Int): Array<LinkMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
