/*
 * Adapts the HMS messaging client to the PushManager interface. register only turns on automatic
 * initialization, and the token comes back later through setPushToken, which the message service
 * calls.
 */
package fm.qingting.push.huawei

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessaging
import push.PushConfig
import push.PushManager

class HuaweiPushManager(private val context: Context, pushConfig: PushConfig) : PushManager {

    companion object {
        private const val LOG_TAG = "HuaweiPushManager"
    }

    /**
     * Stays null until the message service reports a token, so pushToken can return null right
     * after register.
     */
    private var token: String? = null
    override val pushToken: String? get() = token
    override val pushType: String get() = "huawei"
    override val pushTypeDetail: String get() = "qingting(huawei)"

    override fun register() {
        Log.v(LOG_TAG, "register: call")
        val huaweiMessaging = HmsMessaging.getInstance(context)
        // With auto-init on, the HMS SDK fetches a token by itself and reports it through
        // onNewToken.
        huaweiMessaging.isAutoInitEnabled = true
    }

    /**
     * Internal, so only code in this module, such as the message service, can update the token.
     */
    internal fun setPushToken(token: String) {
        Log.v(LOG_TAG, "setPushToken: $token")
        this.token = token
    }

    override fun sendFeedbackMessage(bundle: Bundle) {}
    override fun setBadgeNum(badgeNumber: Int) {}

    override fun turnOffPush() {
        HmsMessaging.getInstance(context).turnOffPush()
    }

    override fun turnOnPush() {
        HmsMessaging.getInstance(context).turnOnPush()
    }

    override fun preRegister() {}
}
