/*
 * Dagger module that supplies app-wide values: version, brand and model as named strings, a user
 * agent, the logger configuration, a DeviceMetrics, a PageViewConfig and an error callback. One
 * version constant in the companion feeds the version provider, the logger's static info and the
 * WebView agents, so changing it changes all of them. The userAgent provider needs appVersion, and
 * the LoggerConfig provider needs that userAgent plus a named deviceId.
 */
package app.device2

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.webkit.WebSettings
import app.analytics.PageViewConfig
import app.device.DeviceMetrics
import app.headframe.ServerHosts
import app.logging.Logger2
import app.logger.LoggerConfig
import app.logger.StaticInfo
import app.util5.AnalyticsHelper
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Single
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AppInfo {

    @get:Provides @get:Named("appVersion")
    val versionName: String
        get() = version

    @get:Provides @get:Named("brand")
    val brand: String
        get() = Build.BRAND

    @get:Provides @get:Named("model")
    val model: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val downloadPath: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    val externalStoragePath: String
        get() = Environment.getExternalStorageDirectory().absolutePath

    @Provides
    fun createErrorHandler(umengManager: AnalyticsHelper): (Throwable) -> Unit {
        // Any injection of a (Throwable) -> Unit from this module gets this reporter, which logs
        // the error and then records it through the analytics helper.
        return ThrowableReporter(umengManager)
    }

    private class ThrowableReporter(private val analyticsHelper: AnalyticsHelper) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Logger2.logError(it)
            analyticsHelper.recordError(it)
        }
    }

    fun getDeviceInfoText(deviceInfo: DeviceMetrics): String {
        return deviceInfo.getDeviceId()
    }

    @Provides
    fun buildRequestConfig(@Named("deviceId") deviceId: String, @Named("userAgent") userAgent: String): LoggerConfig {
        // With live.api.base set, logs go to that server under /log.
        val hosts = ServerHosts.base()?.let { arrayOf(it.trimEnd('/') + "/log") } ?: arrayOf(
            "https://rec.example",
            "https://profile.example",
            "https://cache.example",
            "https://list.example",
            "https://abtest.example"
        )
        val secretKey = "YOUR_SECRET_KEY_".toByteArray()

        // StaticInfo takes an RxJava 2 Single, so the device id is wrapped in an RxJava 3 Single
        // and converted through the bridge.
        val provider = Single.just(deviceId).to(RxJavaBridge.toV2Single())
        val staticInfo = StaticInfo(
            deviceIdSingle = provider,
            appVersion = version,
            appName = "podcaster_app",
            userAgent = userAgent,
            headerKey = "",
            appChannel = "QT"
        )
        return LoggerConfig(hosts, secretKey, staticInfo, false)
    }

    @Provides @Named("userAgent")
    fun buildAppUserAgent(@Named("appVersion") appVersion: String): String {
        // With version 4.3.13 the value reads the prefix, /4.3.13, a space, then the system agent.
        return "PushStream-Android/$appVersion ${getSystemUserAgent()}"
    }

    @Provides
    fun createDeviceInfo(application: Application): DeviceMetrics {
        return DeviceMetrics(application)
    }

    @Provides
    fun createCollector(): PageViewConfig {
        return PageViewConfig(emptyMap())
    }

    companion object {
        private val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        private val version = "4.3.13"

        fun getWebViewUserAgent(context: Context): String {
            var userAgent = getSystemUserAgent()
            try {
                // If getDefaultUserAgent throws, the throwable is ignored and the system agent set
                // above stays in place.
                userAgent = WebSettings.getDefaultUserAgent(context)
            } catch (t: Throwable) {
            }
            return "PushStream-Android-WV/$version $userAgent"
        }

        fun getInlineUserAgent(context: Context): String {
            var userAgent = getSystemUserAgent()
            try {
                userAgent = WebSettings.getDefaultUserAgent(context)
            } catch (t: Throwable) {
            }
            // Same as getWebViewUserAgent, with an Inline marker between the version and the
            // agent.
            return "PushStream-Android-WV/$version Inline $userAgent"
        }

        private fun getSystemUserAgent(): String {
            return userAgentLazy.value
        }

        /**
         * Kotlin's default lazy is synchronized, so the agent is built on first use from any
         * thread and then reused.
         */
        private val userAgentLazy = lazy(UserAgentProvider)

        private object UserAgentProvider : () -> String {
            override fun invoke(): String {
                // The http.agent system property, which Android sets; elsewhere (a JVM) it is
                // absent, and an agent of the same form is built from the build info.
                val property = System.getProperty("http.agent") ?: "Dalvik (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
                val sb = StringBuilder(property.length)
                for (c in property) {
                    // Only printable ASCII (0x20 to 0x7E) and tab are kept; every other character
                    // becomes a six-character escape.
                    if (c.code > 0x1F && c.code < 0x7F || c == '\t') {
                        sb.append(c)
                    } else {
                        sb.append(escapeUnicode(c))
                    }
                }
                return sb.toString()
            }
        }

        // Characters outside printable ASCII are written as a Unicode escape sequence
        private fun escapeUnicode(ch: Char): String {
            return charArrayOf(
                '\\',
                'u',
                hexDigits[(ch.code shr 12) and 0xF],
                hexDigits[(ch.code shr 8) and 0xF],
                hexDigits[(ch.code shr 4) and 0xF],
                hexDigits[(ch.code shr 0) and 0xF]
            ).concatToString()
        }
    }
}
