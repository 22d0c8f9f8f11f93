/*
 * Provides a shared Gson whose adapters turn null or malformed strings into "" and read
 * LocalDateTime from epoch milliseconds or ISO text. createGson returns a builder so callers can
 * add settings before creating their own Gson, and mGson is built once from it. fromJson turns
 * empty input and any parse error into null. toJson turns null into "".
 */
package app.util3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object JsonUtils {
    private val mGson: Gson = createGson().create()

    @JvmStatic
    fun createGson(): GsonBuilder {
        // The String adapter applies to every String field, so a JSON null in a string field reads
        // as "".
        return GsonBuilder()
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
    }


    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        // Empty input, malformed JSON and type mismatches all return null, so callers cannot tell
        // them apart.
        if (json.isEmpty()) {
            return null
        }
        return try {
            mGson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }


    @JvmStatic
    fun <T> toJson(obj: T?): String {
        // A null object gives "" rather than the text "null".
        return obj?.let { mGson.toJson(it) } ?: ""
    }

    /**
     * 当空值处理
     */
    private class StringTypeAdapter : TypeAdapter<String>() {
        /**
         * nextString also accepts numbers, returning their text. An object or array makes it throw
         * without consuming the value, so skipValue consumes it; {"name":{"a":1}} reads name as
         * "".
         */
        override fun read(reader: JsonReader): String {
            return try {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    ""
                } else {
                    reader.nextString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reader.skipValue()
                ""
            }
        }

        /**
         * Write errors are printed and swallowed rather than reaching toJson.
         */
        override fun write(writer: JsonWriter, value: String?) {
            try {
                if (value == null) {
                    writer.nullValue()
                } else {
                    writer.value(value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private class LocalDateTimeAdapter : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime? {
            return try {
                // A numeric value is read as epoch milliseconds in the system default zone. A
                // string makes asLong throw NumberFormatException, which selects the text branch.
                val millis = json.asLong
                val instant: Instant = Instant.ofEpochMilli(millis)
                LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
            } catch (ignored: NumberFormatException) {
                // "" maps to null. Text that is not ISO_LOCAL_DATE_TIME throws from parse
                // uncaught, and fromJson then returns null for the whole document.
                if (json.asString.isEmpty())
                    null
                else LocalDateTime.parse(json.asString, formatter)
            }
        }

        override fun serialize(
            src: LocalDateTime?, typeOfSrc: Type, context: JsonSerializationContext
        ): JsonElement {
            // Writes ISO text, which the text branch of deserialize parses back.
            val date = src?.format(formatter) ?: ""
            return JsonPrimitive(date)
        }

        companion object {
            private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        }
    }
}
