/*
 * Wraps Xiaomi MiPush behind the common PushManager interface. register checks that the code runs
 * in the app's main process and only then registers with the configured Xiaomi app id and key. The
 * token is read back with getRegId. Enabling also widens the accepted time window, and disabling
 * only calls disablePush.
 */
package fm.qingting.push.xiaomi

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.util.Log
import com.xiaomi.mipush.sdk.MiPushClient
import pushcore.PushConfig
import pushcore.PushManager

internal class XiaomiPushManager(private val context: Context, private val pushConfig: PushConfig) : PushManager {

    companion object {
        private const val LOG_TAG = "XiaomiPushManager"
    }

    override fun preRegister() {
    }

    /**
     * Scans the running processes for the current pid under the application's main process name. A
     * null list, or running in a secondary process, yields false.
     */
    private fun shouldInit(): Boolean {
        val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos: MutableList<ActivityManager.RunningAppProcessInfo>? = am.runningAppProcesses
        val mainProcessName: String = context.applicationInfo.processName
        val myPid = Process.myPid()
        if (processInfos != null) {
            for (info in processInfos) {
                if (info.pid == myPid && mainProcessName == info.processName) {
                    return true
                }
            }
        }
        return false
    }

    override fun register() {
        Log.v(LOG_TAG, "register: call")
        if (shouldInit()) {
            // Destructures the Xiaomi key pair as app id then app key. The !! throws if no Xiaomi
            // keys are configured.
            val (appid, appKey) = pushConfig.xiaomiKeys!!
            MiPushClient.registerPush(context, appid, appKey)
        }
    }

    override fun getPushType() = "xiaomi"

    fun getPushTypeDetail() = "qingting(xiaomi)"

    override fun getPushToken(): String? = MiPushClient.getRegId(context)

    fun setBadgeNum(num: Int) {

    }

    fun turnOnPush() {
        // Enabling push and setting the time window are done together, so each enable resets the
        // window.
        MiPushClient.enablePush(context)
        // Accept pushes at any time of day
        MiPushClient.setAcceptTime(context, 0, 0, 23, 59, null)
    }

    fun turnOffPush() {
        MiPushClient.disablePush(context)
    }

    fun sendFeedbackMessage(extras: Bundle) {
    }
}
