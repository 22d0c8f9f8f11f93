/*
 * Defines the "QT:Txt" Rong IM message, persisted and counted, with a MessageData body and
 * optional sender info. Bytes decode from and encode to one flat UTF-8 JSON object with a "user"
 * key, so every non-null body field survives. The parcel path carries only content and the user,
 * leaving the other body fields null.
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

@MessageTag(value = "QT:Txt", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
@Keep
class TextMessage : MessageContent {

    var body: MessageData? = null

    /**
     * Gson fills body, then JSONObject extracts "user"; a JSONException is logged, leaving user
     * info unset.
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
     * The user goes first, then the non-null body fields; on JSONException the partly built object
     * is still encoded.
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
     * Writes content then the user; the Parcel constructor reads in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, this.body?.content)
        ParcelUtils.writeToParcel(dest, this.getUserInfo())
    }

    constructor(inok : Parcel) {
        val content = ParcelUtils.readFromParcel(inok)
        // Only content is restored; the title, redirect and image fields become null.
        this.body = MessageData(title =  null, content =  content, redirectScheme = null, redirectUrl = null, imageUri =  null)
        val user : UserInfo? = ParcelUtils.readFromParcel(inok, UserInfo::class.java)
        if (user != null) {
            this.setUserInfo(user)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextMessage> {
            override fun createFromParcel(source: Parcel): TextMessage {
                return TextMessage(source)
            }

            override fun newArray(size: Int): Array<TextMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
