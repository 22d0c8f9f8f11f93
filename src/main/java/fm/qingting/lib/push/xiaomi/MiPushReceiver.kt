package fm.qingting.lib.push.xiaomi

import com.xiaomi.mipush.sdk.PushMessageReceiver
import vj.j_2

/**
 * Adds nothing to PushMessageReceiver; all message handling is inherited.
 */
@j_2
class MiPushReceiver : PushMessageReceiver()
