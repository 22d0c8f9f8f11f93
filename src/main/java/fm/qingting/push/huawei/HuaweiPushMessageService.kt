/*
 * Receives new tokens from HMS and passes them to the registered manager. Both overloads do the
 * same thing.
 */
package fm.qingting.push.huawei

import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import push.PushManagerRegistry

internal class HuaweiPushMessageService : HmsMessageService() {

    override fun onNewToken(token: String?) {
        // The safe cast makes this a no-op when the registry holds a different manager type. A
        // null token is stored as an empty string.
        val huaweiPushManager = PushManagerRegistry.instance.notNullPushManager() as? HuaweiPushManager
        huaweiPushManager?.setPushToken(token ?: "")
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        val huaweiPushManager = PushManagerRegistry.instance.notNullPushManager() as? HuaweiPushManager
        huaweiPushManager?.setPushToken(token ?: "")
    }
}
