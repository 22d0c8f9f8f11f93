/*
 * String helpers: an MD5 hex digest, date-time parsing through TimeUtils, and a default for null
 * or empty values.
 */
package app.util2

import app.util3.TimeUtils
import java.math.BigInteger
import java.security.MessageDigest
import java.time.LocalDateTime

/**
 * The BigInteger is built with a positive sign, so toString(16) never adds a minus sign. toString
 * drops leading zero digits, and padStart restores the full 32 characters. The input is encoded as
 * UTF-8 bytes.
 */
fun String.md5Hex() = BigInteger(
        1, MessageDigest
        .getInstance("MD5")
        .digest(toByteArray())
)
        .toString(16)
        .padStart(32, '0')

fun String.toLocalDateTime(): LocalDateTime? {
    return TimeUtils.parseDateTime(this)
}

/**
 * An empty string also falls back to defaultValue, not only null.
 */
fun String?.orDefault(defaultValue: String) = if (this.isNullOrEmpty()) defaultValue else this
