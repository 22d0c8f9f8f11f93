/*
 * Room type converters that store a List<LabelData> as one JSON string through GsonBuilderProvider
 * and parse it back. A null list becomes a null column and a null string becomes a null list.
 */
package app.converter

import androidx.room.TypeConverter
import app.json.GsonBuilderProvider
import com.google.gson.reflect.TypeToken
import fm.qingting.live.db.albumdraft.LabelData

class LabelListConverter {
    @TypeConverter
    fun toJson(list: List<LabelData>?): String? {
        return list?.let { GsonBuilderProvider.toJson(it) }
    }

    @TypeConverter
    fun fromJson(s: String?): List<LabelData>? {
        return s?.let {
            // Anonymous subclass keeps the generic element type for Gson
            val itemType = object : TypeToken<ArrayList<LabelData>>() {}.type
            // The TypeToken type drives parsing, so elements come back as LabelData objects.
            GsonBuilderProvider.fromJson<List<LabelData>>(it, itemType)
        }
    }
}
