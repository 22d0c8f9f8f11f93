package remoteconfigapi

/**
 * Holds the config values parsed from the last loaded JSON object.
 */
interface ConfigCache {
    /**
     * Replaces every held value with the members of the given JSON object.
     */
    fun loadJson(json: String)

    /**
     * @return The value for the key read as the type of defaultValue, or defaultValue when the key
     *         is missing or its value does not read as that type.
     */
    fun <T : Any> getValue(key: String, defaultValue: T): T
}
