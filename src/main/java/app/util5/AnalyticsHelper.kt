package app.util5

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import javax.inject.Inject

/**
 * Umeng statistics. The app key and channel come from the manifest's meta-data UMENG_APPKEY and
 * UMENG_CHANNEL; without a key nothing is set up. preInit runs before the privacy consent, init
 * after it; errors are reported only once init has run.
 */
class AnalyticsHelper @Inject constructor(private val application: Application) {

    private fun metaData(name: String): String? = try {
        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString()?.takeIf { it.isNotBlank() }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun preInit(context: Context) {
        val appKey = metaData("UMENG_APPKEY") ?: return
        UMConfigure.preInit(context, appKey, metaData("UMENG_CHANNEL") ?: "")
    }

    fun init(context: Context) {
        val appKey = metaData("UMENG_APPKEY") ?: return
        UMConfigure.init(context, appKey, metaData("UMENG_CHANNEL") ?: "", UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    fun recordError(error: Throwable) {
        if (UMConfigure.isInit()) {
            MobclickAgent.reportError(application, error)
        }
    }
}
