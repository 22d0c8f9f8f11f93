/*
 * Connects the app to the HeytapPushManager SDK as a push channel named "oppo". register() does
 * the work: it initialises the SDK, and only on devices where push is supported does it request
 * notification permission, register with the credential pair from PushConfig and create
 * notification channels. getToken() asks the SDK for its registration id. Every method of the
 * registration callback is empty, so results are not acted on here.
 */
package push.oppo

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.push3.PushChannel
import app.push3.PushConfig
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService

class OppoPushService(private val context: Context, private val pushConfig: PushConfig) : PushChannel {

    override val name: String
        get() = "oppo"

    /**
     * Intentionally empty; all setup happens in register().
     */
    override fun init() {}

    private fun createNotificationChannels(context: Context) {
        // Notification channels and groups exist only from API 26, so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Both channels share this one group. Their ids are fixed strings, so a later register
            // call recreates them under the same ids rather than adding new ones.
            val push_group: NotificationChannelGroup = NotificationChannelGroup("oppo_manufacture_push", "推送消息")
            notificationManager.createNotificationChannelGroup(push_group)
            var channel: NotificationChannel = NotificationChannel("normal_push", "常规消息", NotificationManager.IMPORTANCE_DEFAULT)
            channel.group = "oppo_manufacture_push"
            notificationManager.createNotificationChannel(channel)
            channel = NotificationChannel("system_push", "系统消息", NotificationManager.IMPORTANCE_DEFAULT)
            channel.group = "oppo_manufacture_push"
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun register() {
        HeytapPushManager.init(context, true)
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.requestNotificationPermission()
            // The !! throws if oppoCredentials is null. The first and second elements of the pair
            // are passed to the SDK in that order.
            HeytapPushManager.register(context, pushConfig.oppoCredentials!!.first, pushConfig.oppoCredentials!!.second, OppoPushCallback())
            createNotificationChannels(context)
        }
    }

    override fun getToken(): String? {
        return HeytapPushManager.getRegisterID()
    }

    //系统推送回调使用的接口
    private class OppoPushCallback : ICallBackResultService {
        override fun onRegister(i: Int, s: String?) {
        }

        override fun onUnRegister(i: Int) {}
        override fun onSetPushTime(i: Int, s: String?) {

        }
        override fun onGetPushStatus(i: Int, i1: Int) {}
        override fun onGetNotificationStatus(i: Int, i1: Int) {}
    }
}
