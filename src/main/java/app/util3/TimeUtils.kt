package app.util3

import app.util2.toLocalDateTime
import java.time.DateTimeException
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Utility object for parsing, calculating, and comparing time-related values.
 */
object TimeUtils {
    /**
     * Parses a date-time string into a [LocalDateTime] object.
     * Supports both ZonedDateTime and LocalDateTime formats.
     *
     * @param time The time string to parse.
     * @return The parsed [LocalDateTime] object, or `null` if parsing fails.
     */
    @JvmStatic
    fun parseDateTime(time: String): LocalDateTime? {
        // Try to parse as a ZonedDateTime, fallback to LocalDateTime if it fails.
        return try {
            // A string with an offset or zone is converted to the device zone before the zone is
            // dropped, so the result is local wall-clock time.
            ZonedDateTime.parse(time)
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()
        } catch (e: DateTimeException) {
            try {
                // A string with no offset is taken as local time unchanged.
                LocalDateTime.parse(time)
            } catch (e: DateTimeException) {
                null
            }
        }
    }

    /**
     * Calculates the time difference between two date-time strings.
     *
     * @param time1 The first time string, defaults to the current time.
     * @param time2 The second time string, defaults to the current time.
     * @return A [TimeDifference] object representing the difference.
     */
    @JvmStatic
    fun timeDifference(time1: String? = null, time2: String? = null): TimeDifference {
        // A null or unconvertible string counts as the current moment.
        val dateTime1: LocalDateTime = if (time1 != null) {
            time1.toLocalDateTime() ?: LocalDateTime.now()
        } else {
            LocalDateTime.now()
        }

        val dateTime2: LocalDateTime = if (time2 != null) {
            time2.toLocalDateTime() ?: LocalDateTime.now()
        } else {
            LocalDateTime.now()
        }

        // abs() makes the argument order irrelevant. For example, times one hour apart give 3600
        // either way.
        val duration: Duration = Duration.between(dateTime1, dateTime2).abs()
        val totalSeconds: Long = duration.seconds

        return TimeDifference(totalSeconds)
    }

    /**
     * Checks if the given time is in the past compared to the current time.
     *
     * @param time The time string to check.
     * @return `true` if the given time is in the past, `false` if it's in the future, or `null` if
     * parsing fails.
     */
    @JvmStatic
    fun isPast(time: String): Boolean? {
        val dateTime: LocalDateTime? = time.toLocalDateTime()
        val currentTime: LocalDateTime = LocalDateTime.now()

        // A time equal to now makes both isPast and isFuture false.
        return if (dateTime != null) {
            currentTime.isAfter(dateTime)
        } else {
            null
        }
    }

    /**
     * Checks if the given time is in the future compared to the current time.
     *
     * @param time The time string to check.
     * @return `true` if the given time is in the future, `false` if it's in the past, or `null` if
     * parsing fails.
     */
    @JvmStatic
    fun isFuture(time: String): Boolean? {
        val dateTime: LocalDateTime? = time.toLocalDateTime()
        val currentTime: LocalDateTime = LocalDateTime.now()

        return if (dateTime != null) {
            currentTime.isBefore(dateTime)
        } else {
            null
        }
    }

    /**
     * Checks if the current time falls between two given times.
     *
     * @param time1 The first time string.
     * @param time2 The second time string.
     * @return `true` if the current time is between the two given times, `false` otherwise.
     */
    @JvmStatic
    fun isBetween(time1: String?, time2: String?): Boolean {
        // now is read once, so a bound that falls back to it compares exactly equal. The equality
        // checks make both ends inclusive, so a missing bound never excludes the current time.
        val now: LocalDateTime = LocalDateTime.now()
        val dateTime1: LocalDateTime = if (time1 != null) time1.toLocalDateTime() ?: now else now
        val dateTime2: LocalDateTime = if (time2 != null) time2.toLocalDateTime() ?: now else now
        return (dateTime1 == now || dateTime1.isBefore(now)) && (dateTime2 == now || dateTime2.isAfter(now)) // Check if the current time is between the two given times
    }

    /**
     * Represents the difference between two points in time, broken down into days, hours, minutes,
     * and seconds.
     *
     * @property totalSeconds The total number of seconds in the time difference.
     */
    data class TimeDifference(val totalSeconds: Long) {
        val days: Int
        val hours: Int
        val minutes: Int
        val seconds: Int

        private val daysText: String
        private val hoursText: String
        val minutesText: String
        val secondsText: String

        init {
            // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as "1",
            // "01", "01", "01".
            days = (totalSeconds / (24 * 3600)).toInt()
            hours = ((totalSeconds % (24 * 3600)) / 3600).toInt()
            minutes = (((totalSeconds % (24 * 3600)) % 3600) / 60).toInt()
            seconds = (((totalSeconds % (24 * 3600)) % 3600) % 60).toInt()

            daysText = days.toString()
            // The hour, minute and second texts are zero-padded to two digits. The day text is not
            // padded.
            hoursText = String.format("%02d", hours)
            minutesText = String.format("%02d", minutes)
            secondsText = String.format("%02d", seconds)
        }
    }
}
