/*
 * Appends fixed device and app query parameters to every request and puts the injected user agent
 * in front of the request's own User-Agent header.
 */
package app.api

import android.text.TextUtils
import javax.inject.Inject
import javax.inject.Named
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DeviceParamsInterceptor @Inject constructor() : Interceptor {

    /**
     * All five fields are injected by name and must be set before intercept runs, or reading them
     * throws.
     */
    @Inject @field:Named("userAgent") lateinit var userAgent: String
    @Inject @field:Named("deviceId") lateinit var deviceId: String
    @Inject @field:Named("brand") lateinit var brand: String
    @Inject @field:Named("model") lateinit var model: String
    @Inject @field:Named("appVersion") lateinit var appVersion: String

    private fun buildCommonParams(request: Request): HttpUrl.Builder {
        val httpUrlBuilder = request.url.newBuilder()
        // addQueryParameter appends, so a parameter the URL already has gets a second value rather
        // than being replaced.
        httpUrlBuilder
            .addQueryParameter("device_id", deviceId)
            .addQueryParameter("device_brand", brand)
            .addQueryParameter("device_model", model)
            .addQueryParameter("app_version", appVersion)
            .addQueryParameter("device_type", "android")
            .addQueryParameter("client_type", "pod_app")
        return httpUrlBuilder
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newUrlBuilder = buildCommonParams(request)

        val oldUserAgent = request.header("User-Agent")
        val safeAgent = if (TextUtils.isEmpty(oldUserAgent)) "" else oldUserAgent
        // With no prior header the result keeps a trailing space, e.g. userAgent "App/1" gives
        // "App/1 ".
        val newUserAgent = "$userAgent $safeAgent"

        val request2 = request.newBuilder()
            .header("User-Agent", newUserAgent)
            .url(newUrlBuilder.build())
            .build()
        return chain.proceed(request2)
    }


}
