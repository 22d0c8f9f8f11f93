/*
 * Masks strings with '*', tests whether a whole string is a URL, and wraps two formatting helpers.
 */
package app.util

import android.text.TextUtils
import app.util2.formatWithUnit
import java.util.regex.Pattern

object UrlMasker {

    /**
     * Replaces the characters in [startIndex, endIndex) with '*'; returns [str] unchanged if the range is invalid.
     */
    private fun maskRange(str: String, startIndex: Int, endIndex: Int): String {
        if (!(startIndex < 0 || endIndex > str.length)) {
            val len = endIndex - startIndex
            if (!(len < 0)) {
                val head = str.substring(0, startIndex)
                val stars = "*".repeat(len)
                val tail = str.substring(endIndex, str.length)
                return head + stars + tail
            }
        }
        return str
    }

    fun maskMiddle(s: String?): String {
        // Keeps the first and last characters, so "abcd" becomes "a**d". One- or two-character
        // strings come back unchanged because their range is reversed or empty.
        return if (s == null || s.isEmpty()) "" else maskRange(s, 1, s.length - 1)
    }

    fun maskAllButLast(s: String?): String {
        // "abc" becomes "**c".
        return if (s == null || s.isEmpty()) "" else maskRange(s, 0, s.length - 1)
    }

    fun isUrl(s: String?): Boolean {
        return if (TextUtils.isEmpty(s)) false else urlPattern.matcher(s!!).matches()
    }

    /**
     * The pattern is compiled once, on the first isUrl call.
     */
    private val urlPatternDelegate = lazy {
        Pattern.compile("[a-zA-Z]+://[^\\s]*")
    }

    private val urlPattern: Pattern get() = urlPatternDelegate.value


    fun formatCount(i: Int): String = i.formatWithUnit(1, "w", 10000, 10000)

    /**
     * Uses the standard ", " separator.
     */
    fun joinToString(arr: Array<String>) = arr.joinToString()
}
