/*
 * Forwards each new HMS push token, null as empty string, to PushManager's channel only when it is
 * a HuaweiPushManager.
 */
package fm.qingting.lib.push.huawei

import com.huawei.hms.push.HmsMessageService
import app.push3.PushManager
import app.push.huawei.HuaweiPushManager

class HuaweiPushMessageService : HmsMessageService() {
    override fun onNewToken(token: String?) {
        (PushManager.instance.channel as? HuaweiPushManager)?.setPushToken(token ?: "")
    }
}
