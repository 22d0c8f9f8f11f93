/*
 * Sends two analytics events through Logger2. One records a push-message click with its token type
 * and task id. The other reports the app's push state: the notification permission, the current
 * push channel token and name, the package and the user id.
 */
package push.analytics

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.logger.Logger2
import app.push3.PushManager
import com.google.gson.JsonObject

object PushAnalytics {

    fun trackPushClick(pushType: String, pushTaskId: String) {
        Logger2.logEvent(
            "PushMsgClick",
            JsonObject().apply {
                addProperty("token_type", pushType)
                addProperty("push_task_id", pushTaskId)
            }
        )
    }

    fun reportPushInfo(context: Context, uid: String) {
        val json = JsonObject()
        // Checks at report time whether the user allows notifications for this app, while
        // global_push and fav_push are always sent as true.
        json.addProperty("system_push", NotificationManagerCompat.from(context).areNotificationsEnabled())
        json.addProperty("global_push", true)
        json.addProperty("fav_push", true)
        json.addProperty("token", PushManager.channelToken)
        json.addProperty("token_type", PushManager.channelName)
        json.addProperty("pkg", context.packageName)
        json.addProperty("#U", uid)
        Logger2.logEvent("PushInfo", json)
    }


}
