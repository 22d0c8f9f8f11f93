package app.headframe

/**
 * Every host ends with a slash, so paths are appended without one.
 */
object ServerHosts {
    @JvmField val liveHost: String = "https://mobile.example/"
    @JvmField val uploadHost: String = "https://media-store.example/"
    @JvmField val apiHost: String = "https://stream-service.example/"
    @JvmField val papiHost: String = "https://gateway.example/"
    @JvmField val papiGoHost: String = "https://gateway-next.example/"
    @JvmField val userHost: String = "https://accounts.example/"
}
