package app.headframe

/**
 * Every host ends with a slash, so paths are appended without one.
 */
object ServerHosts {
    /**
     * The system property live.api.base (e.g. http://127.0.0.1:8080) points every host at that one
     * server; unset or empty, each host stays as written.
     */
    @JvmStatic
    fun base(): String? = System.getProperty("live.api.base")?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun host(url: String): String = base()?.let { it.trimEnd('/') + "/" } ?: url

    @JvmField val liveHost: String = host("https://mobile.example/")
    @JvmField val uploadHost: String = host("https://media-store.example/")
    @JvmField val apiHost: String = host("https://stream-service.example/")
    @JvmField val papiHost: String = host("https://gateway.example/")
    @JvmField val papiGoHost: String = host("https://gateway-next.example/")
    @JvmField val userHost: String = host("https://accounts.example/")
    /** The audio category list (PodcasterApi.getAudioCategoryList), whose requests carry the papi key. */
    @JvmField val appAllCategory: String = papiHost + "papi/channels/categories_and_attributes"
}
