/*
 * Room type converters that turn a Date into epoch milliseconds and back, passing null through
 * unchanged.
 */
package app.converter

import androidx.room.TypeConverter
import java.util.Date

class DateLongConverter {
    @TypeConverter
    fun toMillis(date: Date?) = date?.time

    @TypeConverter
    fun toDate(l: Long?) = l?.let { Date(it) }
}
