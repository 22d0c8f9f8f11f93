/*
 * Configures the push library with a fixed channel name and a notification-click handler, then
 * initializes it after DeviceInitializer has run.
 */
package fm.qingting.live.initializer

import android.content.Context
import android.content.Intent
import androidx.startup.Initializer
import fm.qingting.live.page.splash.SplashActivity
import app.push3.PushConfig
import app.push3.PushManager

class PushInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {
        // On a click, the handler opens SplashActivity with the notification's appId as
        // "pushSchema" and appKey as "taskId", each defaulting to "". FLAG_ACTIVITY_NEW_TASK is
        // needed because startActivity is called on a Context that may not be an Activity.
        val pushConfig = PushConfig(
            channel = "qt_unspecified",
            onNotificationClick = {
                val intent = Intent(context, SplashActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("pushSchema", it.appId ?: "")
                intent.putExtra("taskId", it.appKey ?: "")
                context.startActivity(intent)
            }
        )

        PushManager.initialize(context, pushConfig)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(DeviceInitializer::class.java)
}
