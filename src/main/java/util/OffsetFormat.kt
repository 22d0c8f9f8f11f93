package util

import java.util.Locale

/**
 * A position in the recording as minutes and seconds: 75_300 gives "01:15".
 */
fun formatOffset(millis: Long): String {
    val seconds = millis.coerceAtLeast(0L) / 1000
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
