/*
 * Picks one push channel per initialize call, after filling any vendor credentials the caller left
 * null from the app's manifest meta-data. The channel is initialized on the calling thread, and
 * its registration is posted to the main looper as a RegisterTask. All tasks share one registered
 * flag, so registration happens at most once for the life of this object, and only when the legal
 * check passes. The channel and the vendor flags below reflect the latest initialize call that got
 * past createChannel.
 */
package app.push3

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.push.huawei.HuaweiPushManager
import app.push2.XiaomiPushProvider
import com.xiaomi.mipush.sdk.MiPushMessage
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import push.UmengPushManager
import push.oppo.OppoPushService
import push.vivo.VivoPushChannel

object PushManager {
    /** The callers written against a singleton instance reach this object through it. */
    @JvmStatic
    val instance: PushManager
        get() = this

    /**
     * Stays null until initialize succeeds, and stays null even then when neither a vendor nor
     * Umeng qualifies.
     */
    var channel: PushChannel? = null
        private set
    private val registered: AtomicBoolean = AtomicBoolean(false)
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // The first vendor with credentials whose push service is available wins; Umeng is the fallback.
    private fun createChannel(context: Context, pushConfig: PushConfig): PushChannel? {
        return when {
            pushConfig.huaweiCredentials != null && PushPackageHelper.isHuaweiOrHonor() -> HuaweiPushManager(
                context
            )

            pushConfig.xiaomiCredentials != null && PushPackageHelper.isMiuiPushSupported(context) -> XiaomiPushProvider(
                context,
                pushConfig
            )

            pushConfig.oppoCredentials != null && PushPackageHelper.isMcsOpenPushSupported(context) -> OppoPushService(
                context,
                pushConfig
            )

            pushConfig.vivoCredentials != null && PushPackageHelper.isVivoPushSupported(context) -> VivoPushChannel(
                context
            )

            // Umeng needs its credentials, an instance id and a click handler; if any of them is
            // missing, no channel is built.
            pushConfig.isConfigured -> UmengPushManager(context, pushConfig)
            else -> null
        }
    }

    fun initialize(context: Context, pushConfig: PushConfig) {
        val appContext = context.applicationContext
        try {
            val metaData = PushMetaDataReader.getAppMetaData(appContext)
            // Credentials are filled before createChannel because each vendor branch there is
            // skipped while its credentials are null; values the caller already set win over
            // meta-data.
            if (pushConfig.huaweiCredentials == null) {
                pushConfig.huaweiCredentials =
                    PushMetaDataReader.getHuaweiCredentials(metaData)
            }
            if (pushConfig.xiaomiCredentials == null) {
                pushConfig.xiaomiCredentials =
                    PushMetaDataReader.getXiaomiCredentials(metaData)
            }
            if (pushConfig.oppoCredentials == null) {
                pushConfig.oppoCredentials =
                    PushMetaDataReader.getOppoCredentials(metaData)
            }
            if (pushConfig.vivoCredentials == null) {
                pushConfig.vivoCredentials =
                    PushMetaDataReader.getVivoCredentials(metaData)
            }
            if (pushConfig.meizuCredentials == null) {
                pushConfig.meizuCredentials =
                    PushMetaDataReader.getMeizuCredentials(metaData)
            }
            if (pushConfig.umengCredentials == null) {
                pushConfig.umengCredentials =
                    PushMetaDataReader.getUmengCredentials(metaData)
            }
            val channel = createChannel(appContext, pushConfig)
            channel?.init()
            // When initialize itself runs on the main thread, the posted task runs only after it
            // returns, so after init and after channel is assigned.
            mainHandler.post(RegisterTask(channel, pushConfig))
            this.channel = channel
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getMiPushContent(serializable: Serializable?): String? {
        return if (serializable is MiPushMessage) serializable.content else null
    }

    val channelName: String?
        get() = channel?.name
    val channelToken: String?
        get() = channel?.getToken()

    val isOppo: Boolean
        get() = "oppo" == channelName
    val isVivo: Boolean
        get() = "vivo" == channelName
    val isXiaomi: Boolean
        get() = "xiaomi" == channelName

    val isHuawei: Boolean
        get() = "huawei" == channelName

    // Registers at most once, and only after the user has agreed to the legal terms.
    private class RegisterTask(private val channel: PushChannel?, private val pushConfig: PushConfig) :
        Runnable {
        override fun run() {
            // A task that finds no agreement leaves the flag clear, so a later initialize call can
            // still register; once the flag is set, later tasks skip registration even for a new
            // channel.
            if (pushConfig.hasAgreedLegal() && registered.compareAndSet(
                    false,
                    true
                )
            ) {
                channel?.register()
            }
        }
    }
}
