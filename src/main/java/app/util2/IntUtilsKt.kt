/*
 * Null defaults for Int, plus a bit test and unit-scaled number formatting.
 */
package app.util2

fun Int?.orZero() = this ?: 0

fun Int?.orDefault(defaultValue: Int) = this ?: defaultValue

/**
 * check flag exists
 */
inline fun Int.hasFlag(flag: Int) : Boolean{
    // True when flag shares any set bit with the receiver. For example, 6.hasFlag(2) is true and
    // 6.hasFlag(9) is false.
    val f = (this and flag) > 0
    return f
}

inline fun Int.formatWithUnit(decimals: Int, unitString: String, threshold: Int,
                              divisor: Int): String {
    // At or above threshold, the value is divided by divisor and formatted to decimals places with
    // the default locale. For example, 12345.formatWithUnit(1, "k", 10000, 1000) gives "12.3k",
    // while a value below threshold prints as the plain number.
    return if (this >= threshold) {
        "%.${decimals}f${unitString}".format(this.toFloat() / divisor)
    } else {
        "$this"
    }
}
