package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Gson set up for the API's models, whose times are Joda DateTime fields.
 */
object GsonBuilderProvider {
    private val gson: Gson by lazy { builder().create() }

    /**
     * A fresh builder each call, so a caller may add adapters before create().
     */
    @JvmStatic
    fun builder(): GsonBuilder =
        GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeAdapter().nullSafe())

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T? = gson.fromJson<T>(json, type)

    /**
     * Reads ISO-8601 text (with or without offset) or epoch milliseconds; an empty string reads as
     * null. Writes ISO-8601 text with the offset.
     */
    private class DateTimeAdapter : TypeAdapter<DateTime>() {
        override fun read(reader: JsonReader): DateTime? {
            if (reader.peek() == JsonToken.NUMBER) {
                return DateTime(reader.nextLong())
            }
            val text = reader.nextString()
            return if (text.isEmpty()) null else DateTime(text)
        }

        override fun write(writer: JsonWriter, value: DateTime) {
            writer.value(value.toString())
        }
    }
}
