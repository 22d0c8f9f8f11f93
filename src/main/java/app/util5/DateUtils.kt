package app.util5

import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Minutes are not wrapped into hours: 5400000 ms gives "90:00". Negative values count as 0.
     */
    @JvmStatic
    fun formatMillis(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    @JvmStatic
    fun formatMillis(millis: Int): String = formatMillis(millis.toLong())

    /**
     * A track or program length in milliseconds, shown like formatMillis.
     */
    @JvmStatic
    fun formatTime(millis: Long): String = formatMillis(millis)

    /**
     * "mm:ss" below one hour, "HH:mm:ss" from one hour on; null counts as 0.
     */
    @JvmStatic
    fun formatDuration(millis: Long?): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds((millis ?: 0L).coerceAtLeast(0L))
        return if (totalSeconds >= 3600) {
            formatSeconds(totalSeconds)
        } else {
            String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    /**
     * The time passed since the given moment, as formatDuration shows it.
     */
    @JvmStatic
    fun formatDuration(since: DateTime): String =
        formatDuration(DateTime.now().millis - since.millis)

    @JvmStatic
    fun secondsSince(time: DateTime): Long =
        TimeUnit.MILLISECONDS.toSeconds((DateTime.now().millis - time.millis).coerceAtLeast(0L))

    /**
     * Always "HH:mm:ss": 3725 gives "01:02:05".
     */
    @JvmStatic
    fun formatSeconds(seconds: Long): String {
        val s = seconds.coerceAtLeast(0L)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    @JvmStatic
    fun formatSeconds(seconds: Int): String = formatSeconds(seconds.toLong())

    /**
     * A null time gives an empty string.
     */
    @JvmStatic
    fun formatWith(time: DateTime?, pattern: String): String = time?.toString(pattern) ?: ""

    @JvmStatic
    fun formatDateTime(time: DateTime?): String = formatWith(time, "yyyy-MM-dd HH:mm")

    @JvmStatic
    fun formatDate(date: Date?): String =
        if (date == null) "" else SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /**
     * "刚刚" under a minute, then minutes, hours and days ago; from 30 days on the plain date.
     * A time in the future counts as now.
     */
    @JvmStatic
    fun timeAgo(date: Date?): String {
        if (date == null) return ""
        val seconds = TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - date.time).coerceAtLeast(0L))
        return when {
            seconds < 60 -> "刚刚"
            seconds < 3600 -> "${seconds / 60}分钟前"
            seconds < 24 * 3600 -> "${seconds / 3600}小时前"
            seconds < 30 * 24 * 3600 -> "${seconds / (24 * 3600)}天前"
            else -> formatDate(date)
        }
    }

    /**
     * An ISO date-time text; null, empty or unreadable text gives an empty string.
     */
    @JvmStatic
    fun timeAgo(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            timeAgo(DateTime(time).toDate())
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    @JvmStatic
    fun compare(a: DateTime, b: DateTime): Int = a.compareTo(b)

    @JvmStatic
    fun isPast(time: DateTime): Boolean = time.isBeforeNow

    @JvmStatic
    fun isFuture(time: DateTime): Boolean = time.isAfterNow
}
