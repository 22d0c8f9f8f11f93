package util

/**
 * Numbers from the API and views that may be null: null reads as 0 (or the given default), any
 * other value, 0 included, as itself.
 */
object NumberUtils {
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Float?): Float = value ?: 0f

    @JvmStatic
    fun orDefault(value: Int?, defaultValue: Int): Int = value ?: defaultValue

    @JvmStatic
    fun toInt(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toIntOrZero(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toSafeInt(value: Int?): Int = orZero(value)

    @JvmStatic
    fun safeInt(value: Int?): Int = orZero(value)

    @JvmStatic
    fun nullToZero(value: Int?): Int = orZero(value)

    @JvmStatic
    fun toLongOrZero(value: Int?): Long = value?.toLong() ?: 0L

    @JvmStatic
    fun toLongOrZero(value: Long?): Long = orZero(value)
}
