package utils

/**
 * Flags from the API and views that may be null: null reads as false.
 */
object BooleanUtils {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isTrueValue(value: Boolean?): Boolean = isTrue(value)

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
