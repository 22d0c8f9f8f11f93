/*
 * Push channel backed by the Xiaomi push SDK, using an app id and key pair from PushConfig.
 * Registration proceeds only in the app's main process, and afterwards the SDK's log output is
 * routed to Log under TAG. getToken returns the SDK's current registration id.
 */
package app.push2

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import app.push3.PushChannel
import app.push3.PushConfig

class XiaomiPushProvider(
    private val context: Context,
    private val pushConfig: PushConfig,
) : PushChannel {
    companion object {
        private const val TAG = "XiaomiPushManager"
    }

    override fun init() {
    }

    /**
     * True only when a running process entry has both this pid and the process name from
     * applicationInfo; a null process list yields false.
     */
    private fun isMainProcess(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = am.runningAppProcesses
        val mainProcessName = context.applicationInfo.processName
        val myPid = Process.myPid()
        var mainProcess = false

        info?.forEach {
            if (it.pid == myPid && mainProcessName == it.processName) {
                mainProcess = true
                return@forEach
            }
        }
        return mainProcess
    }

    override val name: String = "xiaomi"

    override fun register() {
        if (isMainProcess()) {
            Log.v(TAG, "register: call")
            // Only the app id is logged; the key is masked.
            Log.i(TAG, "appId:" + pushConfig.xiaomiCredentials!!.first + "~appKey:***")
            // The !! throws if xiaomiCredentials is null; first is the app id and second the app
            // key.
            MiPushClient.registerPush(context, pushConfig.xiaomiCredentials!!.first, pushConfig.xiaomiCredentials!!.second)
            // setLogger
            Logger.setLogger(context, XiaomiLogger())
        }
    }

    override fun getToken(): String? = MiPushClient.getRegId(context)

    class XiaomiLogger : LoggerInterface {
        override fun setTag(tag: String?) {
            // ignore
        }

        override fun log(content: String?, t: Throwable?) {
            Log.i(TAG, content ?: "")
        }

        override fun log(content: String?) {
            Log.i(TAG, content ?: "")
        }
    }
}
