package remoteconfig

import com.google.gson.Gson
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * The default httpClient is built per instance and pins the certificate for this instance's host.
 * Passing a custom client drops that pinning.
 */
class RemoteConfigSettings(
    /**
     * Required. Config server host.
     */
    val host: String,

    /**
     * Required. User-Agent.
     */
    val userAgent: String,

    /**
     * Required. Device-ID.
     */
    val deviceId: String,

    /**
     * Required. Formatted app version.
     */
    val appVersionFormatted: String,

    /**
     * Optional. User id. default: null
     */
    val userId: String? = null,

    /**
     * Optional. Config Gson instance for serialisation. default: Empty `Gson` instance.
     */
    val gson: Gson = Gson(),

    /**
     * Optional. Config HttpClient `OkHttpClient` instance for request config.
     * default: OkHttpClient with CertificatePinner config.
     */
    val httpClient: OkHttpClient =
        OkHttpClient.Builder().certificatePinner(
            CertificatePinner.Builder()
            .add(host, "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
            .build()
        ).build(),

    /**
     * Optional. Enable debug mode to see verbose log on logcat. default: false Disabled.
     */
    val debugMode: Boolean = false,

    /**
     * Optional. Config whether init cache is called synchronously. default: false
     */
    val initCacheSynchronously: Boolean = false
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RemoteConfigSettings) return false

        // Gson and OkHttpClient use identity equality, so settings holding separately built
        // instances are never equal.
        return host == o.host && userAgent == o.userAgent && deviceId == o.deviceId && appVersionFormatted == o.appVersionFormatted && userId == o.userId && gson == o.gson && httpClient == o.httpClient && debugMode == o.debugMode && initCacheSynchronously == o.initCacheSynchronously

    }

    /**
     * Must stay consistent with equals: same fields, multiplier 31, and a null userId hashes to 0.
     */
    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + userAgent.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + appVersionFormatted.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + gson.hashCode()
        result = 31 * result + httpClient.hashCode()
        result = 31 * result + if (debugMode) 1 else 0
        result = 31 * result + if (initCacheSynchronously) 1 else 0
        return result
    }

    override fun toString(): String {
        return "QtRemoteConfigSettings(host=$host," +
                " userAgent=$userAgent," +
                " deviceId=$deviceId," +
                " appVersionFormatted=$appVersionFormatted," +
                " userId=$userId," +
                " gson=$gson," +
                " httpClient=$httpClient," +
                " debugMode=$debugMode," +
                " initCacheSynchronously=$initCacheSynchronously)"
    }

}
