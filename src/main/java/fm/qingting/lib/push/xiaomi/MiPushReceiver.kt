/*
 * Xiaomi push receiver that keeps PushMessageReceiver's behaviour unchanged.
 */
package fm.qingting.lib.push.xiaomi

import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiPushReceiver : PushMessageReceiver()
