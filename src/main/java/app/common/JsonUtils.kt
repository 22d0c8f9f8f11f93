package app.common

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Helpers that fill Gson JsonObjects for the log events.
 */
object JsonUtils {

    /**
     * Adds the value under key as the JSON type it has; a null value adds nothing, and any other
     * object is written as its text.
     */
    @JvmStatic
    fun put(obj: JsonObject, key: String, value: Any?) {
        when (value) {
            null -> return
            is JsonElement -> obj.add(key, value)
            is Number -> obj.addProperty(key, value)
            is Boolean -> obj.addProperty(key, value)
            is Char -> obj.addProperty(key, value)
            else -> obj.addProperty(key, value.toString())
        }
    }

    @JvmStatic
    fun putValue(obj: JsonObject, key: String, value: Any?) = put(obj, key, value)

    /**
     * Copies every member of source into target, replacing members of the same name, and returns
     * target.
     */
    @JvmStatic
    fun merge(target: JsonObject, source: JsonObject?): JsonObject {
        source?.entrySet()?.forEach { target.add(it.key, it.value) }
        return target
    }

    @JvmStatic
    fun putAll(target: JsonObject, source: JsonObject?) {
        merge(target, source)
    }
}
