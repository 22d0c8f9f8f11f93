/*
 * Vivo push receiver whose handlers are empty, so notification clicks and registration ids
 * delivered here are ignored.
 */
package fm.qingting.lib.push.vivo

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver : OpenClientPushMessageReceiver() {
    override fun onNotificationMessageClicked(context: Context?, message: UPSNotificationMessage?) {
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
    }
}
