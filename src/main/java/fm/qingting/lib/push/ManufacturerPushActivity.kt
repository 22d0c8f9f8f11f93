/*
 * Handles a notification click delivered through the Umeng vendor channel. It reads the JSON body
 * extra and parses the nested custom string, then passes its url and uuid to the event handler of
 * the Umeng push channel before closing.
 */
package fm.qingting.lib.push

import android.content.Intent
import android.util.Log
import app.push3.PushAppInfo
import app.push3.PushManager
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONObject
import push.UmengPushManager

class ManufacturerPushActivity : UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val body = intent?.getStringExtra("body")
        Log.v("ManufacturerPushActivit","onMessage: body: $body")
        if (body != null) {
            //String类型的custom中获取友盟后台送的extra内容
            val bodyJson = JSONObject(body)
            val custom = bodyJson.optJSONObject("body")?.optString("custom") ?: ""
            // A missing or unparseable custom string gives null, which skips the handler without
            // throwing.
            val extraJsonObject = runCatching { JSONObject(custom) }.getOrNull()
            if (extraJsonObject != null) {
                val url = extraJsonObject.optString("url") ?: ""
                val uuid = extraJsonObject.optString("uuid") ?: ""
                val channel = PushManager.instance.channel as? UmengPushManager
                val config = channel?.config
                val pushAppInfo = PushAppInfo(url, uuid)
                config?.eventHandler?.invoke(pushAppInfo)
            }
        }
        // Finishes in every case, because the activity shows nothing and only relays the click.
        finish()
    }

    companion object
}
