/*
 * Treats a null Float as 0f.
 */
package app.util2

fun Float?.orZero() = this ?: 0f
