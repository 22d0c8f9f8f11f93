/*
 * Receives callbacks from the Xiaomi push SDK. A register result with result code zero binds the
 * logged-in user's id through the injected PushManager. A clicked notification has its content
 * parsed into a PushPayload and opens SplashActivity with it. The remaining callbacks call the
 * superclass and pass the message to o.a.a.a.
 */
package fm.qingting.live.push

import android.content.Context
import android.content.Intent

import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import dagger.android.AndroidInjection

import app.util5.UserManager
import app.util3.JsonUtils
import fm.qingting.live.page.splash.SplashActivity

import javax.inject.Inject

class MiPushReceiver : PushMessageReceiver() {

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var userManager: UserManager

    /**
     * Makes AndroidInjection.inject run at most once per receiver instance; it is set only in
     * onReceiveRegisterResult.
     */
    private var mIsInjected: Boolean = false

    override fun onReceiveRegisterResult(context: Context?, cmdMessage: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, cmdMessage)
        // Injection must come before userManager and pushManager are read below, or the lateinit
        // fields would throw UninitializedPropertyAccessException.
        if (!mIsInjected) {
            AndroidInjection.inject(this, context)
            mIsInjected = true
        }

        o.a.a.a("onReceiveRegisterResult: $cmdMessage")
        // A null message or any command other than "register" skips binding.
        if (cmdMessage != null && "register" == cmdMessage.command) {
            if (cmdMessage.resultCode.toInt() == 0) {
                if (userManager.isLoggedIn()) {
                    pushManager.bindUser(userManager.userId)
                }
            }
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
        o.a.a.a("onNotificationMessageClicked: $message")
        // A null context or message means nothing is launched.
        if (context != null && message != null) {
            val content = message.content
            val payload = JsonUtils.fromJson(content, PushPayload::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here is not an Activity. The
            // parsed payload travels as the "payload" extra.
            val intent = Intent(context, SplashActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("payload", payload)
            context.startActivity(intent)
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        o.a.a.a("onCommandResult: $message")
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
        o.a.a.a("onReceivePassThroughMessage: $message")
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        o.a.a.a("onNotificationMessageArrived: $message")
    }

}
