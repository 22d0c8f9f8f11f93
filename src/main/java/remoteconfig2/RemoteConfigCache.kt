package remoteconfig2

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import remoteconfigapi.ConfigCache

/**
 * Values are kept as JSON elements and read with gson as the type of the caller's default. A
 * String default also reads object and array values, as their JSON text.
 */
class RemoteConfigCache(private val gson: Gson) : ConfigCache {

    // Swapped whole on each load, so readers never see a half-loaded config.
    @Volatile
    private var values: Map<String, JsonElement> = emptyMap()

    /**
     * Throws JsonParseException (or IllegalStateException) when json is not a JSON object; the
     * held values then stay as they were.
     */
    override fun loadJson(json: String) {
        val root: JsonObject = JsonParser.parseString(json).asJsonObject
        values = root.entrySet().associate { it.key to it.value }
    }

    override fun <T : Any> getValue(key: String, defaultValue: T): T {
        val element = values[key]
        if (element == null || element.isJsonNull) return defaultValue
        if (defaultValue is String) {
            @Suppress("UNCHECKED_CAST")
            return (if (element.isJsonPrimitive) element.asString else element.toString()) as T
        }
        return try {
            gson.fromJson(element, defaultValue.javaClass) ?: defaultValue
        } catch (e: JsonParseException) {
            defaultValue
        } catch (e: IllegalStateException) {
            defaultValue
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }
}
