/*
 * Push channel backed by HMS Push. register only turns on HMS auto-init and fetches no token
 * itself. The token reaches this class through setPushToken, so getToken returns null until a
 * caller supplies one, and init does nothing.
 */
package app.push.huawei

import android.content.Context
import android.util.Log
import app.push3.PushChannel
import com.huawei.hms.push.HmsMessaging

class HuaweiPushManager(
    private val context: Context,
) : PushChannel {

    private var pushToken: String? = null

    fun setPushToken(pushToken: String) {
        Log.v("HuaweiPushManager", "setPushToken: $pushToken")
        this.pushToken = pushToken
    }

    override fun register() {
        Log.v("HuaweiPushManager", "register: call")
        val instance = HmsMessaging.getInstance(context)
        // Turning on auto-init lets the HMS SDK create the push token on its own, and that token
        // is then handed to setPushToken.
        instance.isAutoInitEnabled = true
    }

    override fun init() {
        // no-op.
    }

    override val name: String get() {
        return "huawei"
    }

    override fun getToken(): String? {
        return pushToken
    }

    companion object {

    }
}
