/*
 * Receives Rong push notification callbacks for arrival and click and handles neither.
 */
package fm.qingting.live.im

import android.content.Context
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage
import androidx.annotation.Keep

/*
   Rong远程推送
 */
@Keep
class RongIMReceiver : PushMessageReceiver() {
    /**
     * All arguments are ignored. Returning false marks the event as not consumed here.
     */
    override fun onNotificationMessageArrived(
        context: Context?,
        pushType: PushType?,
        pushNotificationMessage: PushNotificationMessage?
    ): Boolean {
        return false
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        pushType: PushType?,
        pushNotificationMessage: PushNotificationMessage?
    ): Boolean {
        return false
    }
}
