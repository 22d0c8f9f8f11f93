/*
 * Handles taps on notifications that arrive through the vendor channel. It reads the "body" JSON
 * and "task_id" extras from the launching intent and takes the title and "custom" fields from the
 * nested "body" object. It passes them to the click handler of the current Umeng push manager and
 * then closes.
 */
package fm.qingting.push.umeng

import android.content.Intent
import android.util.Log
import com.umeng.message.UmengNotifyClickActivity
import pushcore.PushManagerRegistry
import pushmodel.PushMessage
import org.json.JSONObject

internal class ManufacturerPushActivity : UmengNotifyClickActivity() {

    companion object {
        private const val TAG = "ManufacturerPushActivit"
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val inIntent = intent
        val body = inIntent?.getStringExtra("body")
        val taskId = inIntent?.getStringExtra("task_id")
        Log.v(TAG, "onMessage: body: $body")
        if (body != null) {
            // JSONObject throws if body is not valid JSON. A missing inner "body" object leaves
            // the title null and custom as an empty string.
            val msgCustomBody = JSONObject(body).optJSONObject("body")
            val title = msgCustomBody?.optString("title")
            val custom = msgCustomBody?.optString("custom") ?: ""
            // The safe cast yields null when another manager type is current, so the click is
            // dropped without error.
            val manager = PushManagerRegistry.registry.current() as? UmengPushManager
            manager?.config?.options?.clickHandler?.invoke(PushMessage(custom, title, taskId, true))
        }
        // finish runs whether or not a body was present, so this activity never stays on screen.
        finish()
    }

}
