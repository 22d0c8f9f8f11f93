package remoteconfig

/**
 * Typed access to config values by key, with a caller-supplied fallback.
 */
interface RemoteConfig {
    /**
     * @param key          The key to retrieve.
     * @param defaultValue The value returned when no value is available for the given key.
     * @return             The value for the given key as a type T, or the given defaultValue.
     */
    fun <T : Any> getValue(key: String, defaultValue: T): T
}
