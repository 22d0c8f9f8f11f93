/*
 * Keeps a host-rewrite table filled from remote config and exposes a few remote feature flags. The
 * constructor starts the remote config manager with settings built from the device and the current
 * user. Both its init callback and its fetch success callback reload the host table from a JSON
 * entry, so the table stays empty until one of them fires. replaceHost and mapHost read that
 * table, while the flag getters read remote values on each call and cache nothing.
 */
package app.util5

import android.app.Application
import fm.qingting.live.page.streaming.charm.ZhiboRankSwitch
import remoteconfig.FetchCallback
import remoteconfig.InitCallback
import remoteconfig.RemoteConfigManager
import remoteconfig.RemoteConfigSettings
import app.logging.Logger2
import app.util2.booleanOrTrue
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class HostConfig(app: Application, userAgent: String, deviceId: String, appversion: String, userManager: UserManager) {
    /**
     * Maps an original host to its replacement. It is a concurrent map, so a reload on a callback
     * thread can overlap with lookups, and iteration in replaceHost does not throw while a reload
     * runs.
     */
    private val hostMap = ConcurrentHashMap<String, String>()
    private val urlPattern = "https?://%s/.*"
    init {
        RemoteConfigManager.getOrCreate(app,
                RemoteConfigSettings(
                        "cfg-podcaster.example",
                        userAgent,
                        deviceId,
                        appversion,
                        userManager.getUserId(),
                        debugMode = false
                ),
                object : InitCallback {
                    override fun onSuccess() {
                        loadHostConfig()
                    }

                    override fun onError(e: Throwable) {
                        Logger2.errorWithThrowable(HostConfig::class.simpleName!!, "QtRemoteConfig init failed.", e)
                    }

                },
                object : FetchCallback {
                    override fun onError(e: Throwable) {
                        Logger2.errorWithThrowable(HostConfig::class.simpleName!!, "QtRemoteConfig fetch failed.", e)
                    }

                    override fun onSuccess() {
                        loadHostConfig()
                    }

                })
    }

    private fun loadHostConfig() {
        // The new entries are built first, then merged in and stale keys dropped. The "{}" default
        // yields an empty map.
        val hostConfigJson = RemoteConfigManager.getOrEmpty().getValue("qt_host_config", "{}")
        val hostConfig = JSONObject(hostConfigJson)
        val newMap = HashMap<String, String>()
        for (key in hostConfig.keys()) {
            newMap[key] = hostConfig.getString(key)
        }
        hostMap.putAll(newMap)
        // Example: old {a: x, b: y} and new {b: z}. putAll gives {a: x, b: z}, then retainAll
        // leaves {b: z}, so a key present in both is never missing during the swap.
        hostMap.keys.retainAll(newMap.keys)
    }

    fun replaceHost(url: String): String {
        var replaced = url
        for ((key, value) in hostMap) {
            val regex = String.format(urlPattern, Pattern.quote(key))
            if (Regex(regex).matches(replaced)) {
                // replaceFirst swaps only the host part right after the scheme. Only the first
                // matching entry applies, in map iteration order.
                replaced = replaced.replaceFirst(key, value)
                break
            }
        }
        return replaced
    }

    fun isGlobalRankEnabled(): Boolean {
        return RemoteConfigManager.getOrEmpty().getValue("zhibo_rank_switch", ZhiboRankSwitch()).global.booleanOrTrue()
    }
    fun isRankGapEnabled(): Boolean {
        return RemoteConfigManager.getOrEmpty().getValue("zhibo_rank_switch", ZhiboRankSwitch()).showRankGap.booleanOrTrue()
    }

    fun isPodHostingEnabled(): Boolean {
        return RemoteConfigManager.getOrEmpty().getValue("pod_hostin_enable", true)
    }

    fun getAlbumClassify(): String {
        return RemoteConfigManager.getOrEmpty().getValue("album_classify", "")
    }
    fun mapHost(oldHost: String): String {
        // This is an exact lookup on a bare host, and a host that is not in the table comes back
        // unchanged.
        return hostMap[oldHost] ?: oldHost
    }
    fun getHostMap():ConcurrentHashMap<String, String>{
        // Callers get the live map, which the next reload updates in place.
        return hostMap
    }


}
