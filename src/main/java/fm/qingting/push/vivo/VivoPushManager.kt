/*
 * Wraps the vivo PushClient behind the common PushManager interface. register initialises the
 * client and turns push on. The turnOnPush and turnOffPush methods toggle push, with listeners
 * that ignore the resulting state. preRegister, setBadgeNum and sendFeedbackMessage do nothing,
 * and the token is the client's regId.
 */
package fm.qingting.push.vivo

import android.content.Context
import android.os.Bundle
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import pushcore.PushConfig
import pushcore.PushManager

internal class VivoPushManager(private val context: Context,pushConfig: PushConfig) : PushManager {


    private object RegisterEnableListener : IPushActionListener {
        override fun onStateChanged(state: Int) {
        }
    }

    private object EnableListener : IPushActionListener {
        override fun onStateChanged(state: Int) {
        }
    }

    private object DisableListener : IPushActionListener {
        override fun onStateChanged(state: Int) {
        }
    }

    override fun preRegister() {
    }

    override fun register() {
        PushClient.getInstance(context).initialize()
        // Every register call turns push on again, even after turnOffPush.
        PushClient.getInstance(context).turnOnPush(RegisterEnableListener)
    }

    override fun getPushType() = "vivo"

    fun getPushTypeDetail() = "qingting(vivo)"

    /**
     * Reads the id from the client for this manager's context.
     */
    override fun getPushToken(): String? = PushClient.getInstance(context).regId

    fun setBadgeNum(num: Int) {
    }

    fun turnOnPush() {
        PushClient.getInstance(context).turnOnPush(EnableListener)
    }

    fun turnOffPush() {
        PushClient.getInstance(context).turnOffPush(DisableListener)
    }

    fun sendFeedbackMessage(extras: Bundle) {

    }
}
