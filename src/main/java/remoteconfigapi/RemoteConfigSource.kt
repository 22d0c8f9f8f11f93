package remoteconfigapi

import java.io.IOException

/**
 * Fetches the config JSON from the config server.
 */
interface RemoteConfigSource {
    /**
     * Blocks until the server answers.
     *
     * @return The config JSON, or null when the server has no config to send.
     */
    @Throws(IOException::class)
    fun fetchJson(): String?
}
