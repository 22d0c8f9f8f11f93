package remoteconfig2

import app.headframe.ServerHosts
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import remoteconfig.RemoteConfigSettings
import remoteconfigapi.RemoteConfigSource
import java.io.IOException

/**
 * GETs the config for this app version, device and user from the settings' host, with the
 * settings' client. The answer is a plain JSON object of config keys (no envelope).
 */
class RemoteConfigFetcher(private val settings: RemoteConfigSettings) : RemoteConfigSource {

    override fun fetchJson(): String? {
        val url = (ServerHosts.host("https://${settings.host}/") + PATH).toHttpUrl().newBuilder()
            .addQueryParameter("app_version", settings.appVersionFormatted)
            .addQueryParameter("device_id", settings.deviceId)
        settings.userId?.takeIf { it.isNotEmpty() }?.let { url.addQueryParameter("user_id", it) }
        val request = Request.Builder()
            .url(url.build())
            .header("User-Agent", settings.userAgent)
            .get()
            .build()
        settings.httpClient.newCall(request).execute().use { response ->
            // No content means the server holds no config: the caller keeps what it has.
            if (response.code == 204 || response.code == 304) return null
            if (!response.isSuccessful) throw IOException("Remote config request failed: HTTP ${response.code}")
            val json = response.body?.string()?.takeIf { it.isNotBlank() } ?: return null
            // Checked here, before the manager writes it to the file cache: a cached non-object
            // would fail every later start.
            val valid = try {
                JsonParser.parseString(json).isJsonObject
            } catch (e: JsonParseException) {
                false
            }
            if (!valid) throw IOException("Remote config is not a JSON object")
            return json
        }
    }

    private companion object {
        const val PATH = "v1/remote_configs"
    }
}
