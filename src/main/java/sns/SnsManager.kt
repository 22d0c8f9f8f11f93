/*
 * Hands out platform-specific SnsClient instances from the configurations stored by
 * setAuthConfigs. That call must come first, or authorize throws. The WECHAT client is one shared
 * instance, while the other platforms get a new client on each call.
 */
package sns

import android.app.Activity
import android.app.Application
import app.codegen.WechatSnsApi
import app.share.config.SnsPlatformConfig
import app.sns.qq.QqAuth
import fm.qingting.lib.sns.exception.NotInitException
import weibo.WeiboAuthShareProvider

object SnsManager {

    @Volatile
    private var instance: WechatSnsApi? = null

    /**
     * Double-checked locking on this object, with the Volatile field, builds the client once.
     * Later calls return it even when a different config is passed, so it keeps the config from
     * its first creation.
     */
    private fun getOrCreateInstance(application: Application, authConfig: SnsPlatformConfig): WechatSnsApi {
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = WechatSnsApi(application, authConfig)
                }
            }
        }
        return instance!!
    }

    private val authConfigMap: HashMap<SnsPlatform, SnsPlatformConfig> by lazy {
        HashMap()
    }

    /**
     * Throws NotInitException when setAuthConfigs has stored no config for the platform.
     */
    @Throws(NotInitException::class)
    fun authorize(snsPlatform: SnsPlatform, activity: Activity): SnsClient {
        val authConfig = authConfigMap[snsPlatform] ?: throw NotInitException()
        return when (snsPlatform) {
            SnsPlatform.WECHAT -> getOrCreateInstance(activity.application, authConfig)
            SnsPlatform.QQ -> QqAuth(activity, authConfig)
            SnsPlatform.WEIBO -> WeiboAuthShareProvider(activity, authConfig)
        }
    }

    /**
     * Replaces every stored config instead of merging, so platforms left out of the map stop being
     * authorizable.
     */
    fun setAuthConfigs(map: Map<SnsPlatform, SnsPlatformConfig>) {
        authConfigMap.clear()
        authConfigMap.putAll(map)
    }

}
