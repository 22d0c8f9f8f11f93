/*
 * Push channel backed by the Umeng push SDK, with Meizu registration in the main process. init
 * configures the ACCS client and pre-initialises the SDK from config.credentials. Outside the main
 * process it then registers at once; in the main process it leaves register to the caller.
 * register runs once per instance: it fully initialises the SDK, attaches the click handler and
 * starts registration. The click handler parses a message's custom payload as JSON and passes the
 * url and uuid from its "msg" object to config.eventHandler.
 */
package push

import android.content.Context
import android.os.Build
import android.util.Log
import app.push3.PushAppInfo
import app.push3.PushChannel
import app.push3.PushConfig
import com.meizu.cloud.pushsdk.util.SystemProperty
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import org.android.agoo.mezu.MeizuRegister
import org.json.JSONObject

class UmengPushManager(
    private val context: Context,
    val config: PushConfig
) : PushChannel {

    /**
     * Computed on the first read and cached for later calls.
     */
    private val mainProcessCheck: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        UMUtils.isMainProgress(context)
    }
    /**
     * Set before any SDK call, so a second register call returns early.
     */
    private var registered = false
    private val clickHandler = object : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
            super.dealWithCustomAction(context, msg)
            if (msg == null) {
                return
            }
            Log.v(
                "UmengPushManager",
                "notificationClickHandler: dealWithCustomAction: 自定义行为: ${msg.custom}"
            )
            // A custom string that is not valid JSON becomes null and is ignored instead of
            // throwing.
            val json = runCatching { JSONObject(msg.custom) }.getOrNull()
            if (json != null && json.has("msg")) {
                val data = json.getJSONObject("msg")
                // optString returns an empty string for a missing url or uuid.
                val appInfo = PushAppInfo(data.optString("url"), data.optString("uuid"))
                config.eventHandler?.invoke(appInfo)
            }
        }

        override fun handleMessage(context: Context?, msg: UMessage?) {
            super.handleMessage(context, msg)
            Log.v(
                "UmengPushManager",
                "notificationClickHandler: handleMessage: 自定义行为: ${msg?.custom}"
            )
            // Uses the same parsing as dealWithCustomAction; a null message is skipped by the safe
            // call.
            msg?.apply {
                val json = runCatching { JSONObject(this.custom) }.getOrNull()
                if (json != null && json.has("msg")) {
                    val data = json.getJSONObject("msg")
                    val appInfo = PushAppInfo(data.optString("url"), data.optString("uuid"))
                    config.eventHandler?.invoke(appInfo)
                }
            }
        }
    }

    override val name: String = "umeng"

    override fun getToken(): String? {
        // Read from the SDK on every call instead of being cached here.
        return PushAgent.getInstance(context).registrationId
    }

    override fun init() {
        try {
            val builder = AccsClientConfig.Builder()
            // The first credential serves as the app key with a "umeng:" prefix; the second is the
            // secret.
            builder.setAppKey("umeng:${config.credentials!!.first}")
            builder.setAppSecret(config.credentials!!.second)
            builder.setTag(AccsClientConfig.DEFAULT_CONFIGTAG)
            ACCSClient.init(context, builder.build())
            TaobaoRegister.setAccsConfigTag(context, AccsClientConfig.DEFAULT_CONFIGTAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing deviceSecret is passed as an empty string.
        UMConfigure.preInit(context, config.credentials!!.first, config.deviceSecret ?: "")

        // Non-main processes register immediately; in the main process register waits for an
        // outside call.
        if (!isMainProcess()) {
            register()
        }
    }

    override fun register() {
        if (registered) {
            return
        }
        registered = true

        // The second credential is also passed as the push secret.
        UMConfigure.init(
            context,
            config.credentials!!.first,
            config.deviceSecret ?: "",
            UMConfigure.DEVICE_TYPE_PHONE,
            config.credentials!!.second
        )

        PushAgent.getInstance(context).apply {
            setNotificationClickHandler(clickHandler)
            Log.v("UmengPushManager", "register: call")
            register(object : IUmengRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    Log.v("UmengPushManager", "register: onSuccess: ${deviceToken}")
                    // onAppStart is called only after registration succeeds.
                    PushAgent.getInstance(context).onAppStart()
                }

                override fun onFailure(s: String, s1: String) {
                    Log.v("UmengPushManager", "register: onFailure: ${s}, ${s1}")
                }
            })
        }

        // Meizu registration happens only from the main process.
        if (isMainProcess()) {
            registerMeizu(context)
        }
    }

    private fun registerMeizu(context: Context) {
        // Both Meizu credential parts must be non-empty; otherwise nothing happens.
        config.meizuCredentials.takeIf { !config.meizuCredentials?.first.isNullOrEmpty() && !config.meizuCredentials?.second.isNullOrEmpty() }
            ?.let {
                val manufacturer = SystemProperty.get("ro.meizu.product.model")
                // The device is treated as Meizu only when the model property is non-empty and the
                // build brand equals one of two values, ignoring case.
                var isMz = !manufacturer.isNullOrEmpty() && (
                        "meizu".equals(Build.BRAND, true) || "22c4185e".equals(
                            Build.BRAND,
                            true
                        ))
                if (isMz) {
                    MeizuRegister.register(context, it.first, it.second)
                }
            }
    }

    private fun isMainProcess(): Boolean {
        return mainProcessCheck
    }

    companion object
}
