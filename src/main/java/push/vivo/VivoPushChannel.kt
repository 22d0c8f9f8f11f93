/*
 * Connects the vivo PushClient to the app's PushChannel interface. register initialises the client
 * and turns push on, and getToken returns the client's regId, which can be null. init does
 * nothing, and the listener ignores state changes.
 */
package push.vivo

import android.content.Context
import app.push3.PushChannel
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

class VivoPushChannel(private val context: Context) : PushChannel {
    override val name = "vivo"

    override fun init() {
    }

    override fun register() {
        PushClient.getInstance(context).initialize()
        PushClient.getInstance(context).turnOnPush(StateListener)
    }

    override fun getToken(): String? {
        return PushClient.getInstance(context).regId
    }

    private object StateListener : IPushActionListener {
        override fun onStateChanged(state: Int) {
        }
    }
}
