/*
 * Null defaults for Long: zero or a given value.
 */
package app.util2

fun Long?.orZero() = this ?: 0L

fun Long?.orDefault(defaultValue: Long) = this ?: defaultValue
