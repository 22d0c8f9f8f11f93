package remoteconfigapi

import java.io.IOException

/**
 * Keeps the last fetched config JSON across launches.
 */
interface CacheStore {
    /**
     * @return The stored JSON, or null when nothing was stored yet.
     */
    @Throws(IOException::class)
    fun readCachedJson(): String?

    @Throws(IOException::class)
    fun writeCachedJson(json: String)
}
