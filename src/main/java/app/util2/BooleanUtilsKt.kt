/*
 * Null-safe Boolean defaults: a null receiver becomes false or true.
 */
package app.util2

fun Boolean?.orFalse2() = this ?: false

fun Boolean?.orTrue2() = this ?: true
