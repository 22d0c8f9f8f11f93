/*
 * Pulls a push payload out of an intent Bundle and turns it into a PushAppInfo. The when checks
 * the PushManager vendor flags in a fixed order, each paired with its own Bundle key, and the
 * first match supplies the JSON string. That JSON must hold an object "msg" with a "url" field,
 * otherwise the result is null.
 */
package app.push

import android.os.Bundle
import app.push3.PushAppInfo
import app.push3.PushManager
import org.json.JSONObject

/**
 * 推送消息解析
 */
object PushMessageParser {

    /** The callers written against a singleton instance reach this object through it. */
    @JvmStatic
    val instance: PushMessageParser
        get() = this

    private const val messageKey = "key_message"
    private const val huaweiPushKey = "huawei_push_json"
    private const val oppoPushKey = "oppo_push_json"
    private const val vivoPushKey = "vivo_push_json"

    fun parsePushMessage(bundle: Bundle?): PushAppInfo? {
        bundle ?: return null
        val pushManager = PushManager

        val message = when {
            pushManager.isXiaomi && bundle.containsKey(messageKey) -> pushManager.getMiPushContent(bundle.getSerializable(messageKey))
            pushManager.isHuawei && bundle.containsKey(huaweiPushKey) -> bundle.getString(huaweiPushKey)
            pushManager.isOppo && bundle.containsKey(oppoPushKey) -> bundle.getString(oppoPushKey)
            pushManager.isVivo && bundle.containsKey(vivoPushKey) -> bundle.getString(vivoPushKey)
            else -> null
        }

        // A null or empty payload, including the case where no vendor branch matched, returns null
        // before any parsing.
        if (message.isNullOrEmpty()) return null

        // Text that is not valid JSON makes the constructor throw JSONException out of this
        // method.
        val json = JSONObject(message)
        // optString gives "" for an absent field, so {"msg":{"url":"u"}} yields PushAppInfo("u",
        // "").
        return if (json.has("msg") && json.getJSONObject("msg").has("url")) JSONObject(message).getJSONObject("msg").run {
            PushAppInfo(optString("url"), optString("uuid"))
        } else null
    }
}
