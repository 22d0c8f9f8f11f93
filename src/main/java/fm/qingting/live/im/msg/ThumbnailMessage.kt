/*
 * Defines a chat message content type registered under the tag "QT:Thumbnail". It turns a JSON
 * byte payload into a MessageData body plus an optional sender UserInfo, and turns them back into
 * JSON. The same fields can also be written to and read from a Parcel. The byte constructor pairs
 * with encode, and writeToParcel pairs with the Parcel constructor, so each pair must agree on
 * field names or field order.
 */
package fm.qingting.live.im.msg

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import app.util3.JsonUtils
import app.logging.Logger2 as AppLog
import org.json.JSONException
import org.json.JSONObject

@Keep
@MessageTag(value = "QT:Thumbnail", flag = 3)
class ThumbnailMessage : MessageContent {
    /**
     * Lets Android rebuild instances from a Parcel by handing the parcel to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ThumbnailMessage> {
        override fun createFromParcel(source: Parcel): ThumbnailMessage {
            return ThumbnailMessage(source)
        }

        override fun newArray(size: Int): Array<ThumbnailMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Stays null if decoding never set it, and encode then writes only the "user" entry.
     */
    var body: MessageData? = null


    /**
     * Parses the same JSON twice: once into MessageData through JsonUtils, and once as a raw
     * JSONObject only to read the optional "user" object. A JSONException is only logged, so
     * fields set before the failure are kept.
     */
    constructor(data: ByteArray) : super() {
        try {
            val json = String(data)
            body = JsonUtils.fromJson(json, MessageData::class.java)
            val obj = JSONObject(json)
            if (obj.has("user")) {
                userInfo = parseJsonToUserInfo(obj.getJSONObject("user"))
            }
        } catch (e: JSONException) {
            AppLog.log(e.message ?: "")
        }


    }

    /**
     * Puts the sender under "user" only when jsonUserInfo is non-null, then lets body add its own
     * keys. After a JSONException the partly filled object is still returned, because jsonObj was
     * already created.
     */
    override fun encode(): ByteArray? {
        var jsonObj: JSONObject? = null
        try {
            jsonObj = JSONObject()
            if (this.jsonUserInfo != null) {
                jsonObj.putOpt("user", this.jsonUserInfo)
            }
            body?.put2JsonObj(jsonObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj?.toString()?.toByteArray()
    }

    /**
     * Writes four body strings and then the user, in the exact order the Parcel constructor reads
     * them. A null body writes null for all four strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, body?.content)
        ParcelUtils.writeToParcel(dest, body?.redirectScheme)
        ParcelUtils.writeToParcel(dest, body?.redirectUrl)
        ParcelUtils.writeToParcel(dest, body?.imageUri)
        ParcelUtils.writeToParcel(dest, this.userInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the written order and then passes the values in MessageData's constructor order.
     * The first argument is null, so that field never travels through a parcel.
     */
    constructor(`in`: Parcel) : super() {
        val content = ParcelUtils.readFromParcel(`in`)
        val redirectScheme = ParcelUtils.readFromParcel(`in`)
        val redirectUrl = ParcelUtils.readFromParcel(`in`)
        val imageUri = ParcelUtils.readFromParcel(`in`)
        body = MessageData(null, content, redirectUrl, redirectScheme, imageUri)
        val user: UserInfo? = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        // If the parcel held no user, userInfo keeps its default.
        user?.apply {
            userInfo = user
        }
    }
}
