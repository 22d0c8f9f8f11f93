/*
 * Drives the Umeng push SDK. preRegister runs the SDK pre-init. register initialises once,
 * configures the PushAgent, installs a click handler, starts device registration and, on matching
 * devices, registers Meizu push. SDK notification clicks and ManufacturerPushActivity both end in
 * the options' clickHandler as a PushMessage. config.options and its keys must be set before
 * preRegister or register, since both dereference them with !!. Token lookup and enable/disable
 * calls go to the PushAgent singleton for the context.
 */
package fm.qingting.push.umeng

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import appcore.GlobalAccess
import com.meizu.d.i_2
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import com.umeng.message.entity.UMessage
import pushcore.PushConfig
import pushcore.PushManager
import pushmodel.PushMessage
import org.android.agoo.mezu.MeizuRegister

internal class UmengPushManager(private val context: Context, val config: PushConfig) : PushManager {

    companion object {
        private const val LOG_TAG = "UmengPushManager"
    }

    private class EnableCallback : UPushSettingCallback {
        override fun onSuccess() {
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    private class DisableCallback : UPushSettingCallback {
        override fun onSuccess() {
        }

        override fun onFailure(code: String?, message: String?) {
        }
    }

    /**
     * Guards register so that SDK init, agent setup and Meizu registration happen at most once per
     * manager instance.
     */
    private var hasInit = false

    /**
     * Only custom-action clicks are forwarded. The base handling runs first, and a null message is
     * ignored.
     */
    private val notificationClickHandler = object : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
            super.dealWithCustomAction(context, msg)
            if (msg == null) {
                return
            }
            Log.v(LOG_TAG, "notificationClickHandler: dealWithCustomAction: 自定义行为: ${msg.custom}")
            config.options?.clickHandler?.invoke(PushMessage(msg.custom, msg.title, msg.task_id, true))
        }
    }

    override fun preRegister() {
        // Uses the first key and an empty channel when none is configured, matching the arguments
        // later passed to init.
        UMConfigure.preInit(context, config.options!!.keys!!.first, config.options!!.channel ?: "")
    }

    /**
     * Registers with Meizu only when both Meizu key parts are non-empty and the device is detected
     * as Meizu. The key check runs first, so device detection is skipped without keys.
     */
    private fun registerMeizuIfHit(context: Context) {
        fun isMeizu(): Boolean {
            // Counts a property as present only when i_2.a returns a non-null, non-empty value.
            val hasModelInfo = { name: String ->
                var hasInfo = false
                val value = i_2.a(name)
                if (null == value || value.isEmpty()) {
                }
                else {
                    hasInfo = true
                }
                hasInfo
            }
            // Either model property is enough. Otherwise the Build.BRAND value is compared
            // case-insensitively against the listed brand strings.
            return hasModelInfo("ro.meizu.product.model")
                    || hasModelInfo("ro.vendor.meizu.product.model")
                    || run {
                val brand = Build.BRAND
                "meizu".equals(brand, true)
                        || "魅蓝".equals(brand, true)
                        || "22c4185e".equals(brand, true)
            }
        }


        val meizuPushKeys = config.meizuKeys
        val appKey = meizuPushKeys?.first
        val appSecret = meizuPushKeys?.second

        if (!appKey.isNullOrEmpty() && !appSecret.isNullOrEmpty() && isMeizu()) {
            MeizuRegister.register(context, appKey, appSecret)
        }
    }

    override fun register() {
        if (hasInit) {
            return
        }
        // The flag is set before init, so a failing init is not retried by a later register call.
        hasInit = true
        UMConfigure.init(
            context,
            config.options!!.keys!!.first,
            config.options!!.channel ?: "",
            UMConfigure.DEVICE_TYPE_PHONE,
            config.options!!.keys!!.second
        )

        val mPushAgent = PushAgent.getInstance(context)
        // Package listening and smart mode are both switched off before registration starts.
        mPushAgent.setPackageListenerEnable(false)
        mPushAgent.setSmartEnable(false)
        mPushAgent.setNotificationClickHandler(notificationClickHandler)
        Log.v(LOG_TAG, "register: call")
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.v(LOG_TAG, "register: onSuccess: $deviceToken")
                // onAppStart is called only after a device token has been obtained.
                PushAgent.getInstance(context).onAppStart()
            }

            override fun onFailure(errorCode: String, errorDesc: String) {
                Log.v(LOG_TAG, "register: onFailure: $errorCode, $errorDesc")
            }
        })
        // Meizu registration does not wait for the Umeng registration callback.
        registerMeizuIfHit(context)
    }

    override fun getPushType() = "umeng"

    fun getPushTypeDetail() = "qingting(umeng)"

    override fun getPushToken(): String? {
        // Reads the id from the agent for the global app context, not the constructor context. The
        // value is null or stale until registration has succeeded.
        val mPushAgent = PushAgent.getInstance(GlobalAccess.appContext)
        return mPushAgent.registrationId
    }

    fun setBadgeNum(num: Int) {
    }

    fun turnOnPush() {
        PushAgent.getInstance(context).enable(EnableCallback())
    }

    fun turnOffPush() {
        PushAgent.getInstance(context).disable(DisableCallback())
    }

    fun sendFeedbackMessage(extras: Bundle) {

    }
}
