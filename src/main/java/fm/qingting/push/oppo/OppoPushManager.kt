/*
 * Registers with the Heytap push SDK using the app key and secret from PushConfig. On Android O
 * and later, it also creates one channel group with two notification channels. Inside register,
 * the steps run in a fixed order: init, support check, permission request, registration, then
 * channel creation. The token is not stored here; each read asks the SDK for the register id.
 */
package fm.qingting.push.oppo

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.heytap.msp.push.HeytapPushManager
import push.PushConfig
import push.PushManager

class OppoPushManager(private val context: Context, private val pushConfig: PushConfig) : PushManager {

    private fun createNotificationChannels(context: Context) {
        // Channel groups and channels exist only from API 26, so nothing is created on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var channel: NotificationChannel?
            val group = NotificationChannelGroup(
                "oppo_manufacture_push",
                "推送消息"
            )
            // Each channel below sets its group to this same id string, so the group id and both
            // channel group assignments must stay in sync.
            notificationManager.createNotificationChannelGroup(group)
            channel = NotificationChannel(
                "normal_push",
                "常规消息",  //channel名称可替换成其他字符串，String类型
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.group = "oppo_manufacture_push"
            notificationManager.createNotificationChannel(channel)
            channel = NotificationChannel(
                "system_push",
                "系统消息",  //channel名称可替换成其他字符串，String类型
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.group = "oppo_manufacture_push"
            notificationManager.createNotificationChannel(channel)
        }
    }

    override val pushType: String get() = "oppo"
    override val pushTypeDetail: String get() = "qingting(oppo)"

    override fun register() {
        // The SDK is initialized before isSupportPush and register query it.
        HeytapPushManager.init(context, true)
        // On unsupported devices, registration, the permission request and channel creation are
        // all skipped.
        if (HeytapPushManager.isSupportPush(context)) {
            HeytapPushManager.requestNotificationPermission()
            HeytapPushManager.register(
                context,
                pushConfig.oppoAppKeyAndSecret!!.first,
                pushConfig.oppoAppKeyAndSecret!!.second,
                ResultCallback()
            )
            createNotificationChannels(context)
        }
    }

    /**
     * Read from the SDK on every access, so this may be null before registration completes.
     */
    override val pushToken: String? get() = HeytapPushManager.getRegisterID()
    override fun sendFeedbackMessage(bundle: Bundle) {}
    override fun setBadgeNum(badgeNumber: Int) {}
    override fun turnOffPush() {
    }

    override fun turnOnPush() {
    }

    override fun preRegister() {}
}
